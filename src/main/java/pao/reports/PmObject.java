package pao.reports;

class PmObject
{
	/**
	 * 名前を取得します
	 *
	 * Get:名前
	 * Set:名前
	 */
	private String name = null;

	String getName()
	{
		return name;
	}

	void setName(String value)
	{
		// value must not be null, since compareTo throws on it. An empty name is kept as null.
		if ("".compareTo(value) == 0)
			name = null;
		else
			name = value;
	}

	private PmDefType type;

	/**
	* Get:種別 Readonly
	*/
	PmDefType getType()
	{
		return type;
	}

	public PmObject(PmDefType type)
	{
		this.type = type;
	}

	/**
	* 指定の種別と同じか判定する
	*
	*	[パラメータ]
	*		other : (in) 種別
	*
	*	[戻り値]
	*          true:同じ false:違う
	*
	*/
	public boolean isType(PmDefType other)
	{
		return type.isSame(other);
	}
}

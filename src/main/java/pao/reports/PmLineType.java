/*
 * Two line kinds, single and double, as named singletons; fromString maps a name to one, returning
 * single for null or unknown names.
 */
package pao.reports;

final class PmLineType
{

	/* 種別名 */
	private String name;

	/**
	 * 取得:種別名 Readonly
	 */
	String getName()
	{
		return name;
	}

	/* 単線 */
	private static PmLineType singleLine = new PmLineType("Single");

	/**
	 * 取得:単線
	 */
	public static PmLineType getSingle()
	{
		return singleLine;
	}

	/* 二重線 */
	private static PmLineType doubleLine = new PmLineType("Double");

	/**
	 * 取得:二重線
	 */
	public static PmLineType getDouble()
	{
		return doubleLine;
	}

	private PmLineType(String name)
	{
		this.name = name;

	}

	/**
	* 文字列から、線種を生成します
	*
	*	[パラメータ]
	*    value: (in) 線種名。
	*
	*	[戻り値]
	*    線種
	*
	*/
	static PmLineType fromString(String value)
	{
		// Goes through the getters, which return the same singletons as the fields; "Double"
		// yields doubleLine, anything else singleLine.
		if (value == null)
			return PmLineType.singleLine;
		else if (PmLineType.getSingle().getName().compareTo(value) == 0) return PmLineType.singleLine;
		else if (PmLineType.getDouble().getName().compareTo(value) == 0) return PmLineType.doubleLine;

		// デフォルト
		return PmLineType.singleLine;
	}
}

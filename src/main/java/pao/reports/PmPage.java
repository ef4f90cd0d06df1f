package pao.reports;

/**
 * 印刷ページ及び各項目に割り当てる値の実装
 */
class PmPage implements IPrintPage
{

	private PmDefine define = new PmDefine();

	/**
	 * ページに関わる設定情報を取得します
	 *
	 * Get:ページ設定
	 * Set:ページ設定
	 */
	public PmDefine getDefine()
	{
		return define;
	}

	public void setDefine(PmDefine value)
	{
		define = value;
	}

	public IPrintDefine getPrintDefine()
	{
		return define;
	}

	/* 動的情報 */
	private PmDynamicValue[] values = new PmDynamicValue[0];

	/**
	* 何もしません。
	*/
	public void setDefine()
	{
	}

	PmPage()
	{

	}

	PmPage(PmDefine define)
	{
		this();
		this.define = define;
	}

	/**
	*
	* データを指定して印刷ページを新規作成する
	*
	*	[パラメータ]
	*
	*          define : (in) ページ定義
	*
	*	[戻り値]
	*          印刷ページ
	*
	*/
	public static IPrintPage getInstance(IPrintDefine define)
	{
		// define must be a PmDefine, or this cast throws.
		return new PmPage((PmDefine)define);
	}

	/**
	* ページ中の描画オブジェクトを走査します。
	*
	*	[パラメータ]
	*		visitor : (in) 描画用のビジター。
	*
	*/
	public void traverse(IPmVisitor visitor)
	{
		// Drawing follows the definition's object order. Unnamed objects, and objects with no
		// stored value, are visited without a value.
		PmDefObject[] objects = define.getAllDefObject();

		for (int i = 0; i < objects.length; i++)
		{
			PmDefObject object = objects[i];
			PmDynamicValue dynamicValue = null;

			if (object.getName() != null)
			{
				for (int j = 0; j < values.length; j++)
				{
					PmDynamicValue value = values[j];

					// Each stored value is resolved through define and compared by definition
					// name, and the first match wins; a name the definition lacks matches nothing.
					PmDefObject def = define.getDefObject(value.getName());
					if (def != null && def.getName().compareTo(object.getName()) == 0)
					{
						dynamicValue = value;
						break;
					}
				}
			}

			if (dynamicValue != null)
				visitor.accept(object, dynamicValue);
			else
				visitor.accept(object);
		}
	}

	///////////////////////////////////////////////////////////////////////////////
	// 動的情報
	//

	/**
	* ページの１つの項目に対して、値を設定します。
	*
	*	[パラメータ]
	*		name : (in) オブジェクト名
	*		value : (in) 値
	*
	*/
	public void setValue(String name, String value) throws Exception
	{
		// A single value always goes to index 1.
		this.setValue(name, value, 1);
	}

	/**
	* ページの１つの項目に対して、値を設定します。
	*
	*	[パラメータ]
	*		name : (in) オブジェクト名
	*		index : (in) index
	*
	*/
	public void setValue(String name, long index) throws Exception
	{
		// Stores null at index, which clears that slot.
		this.setValue(name, null, index);
	}

	/**
	* ページの１つの項目に対して、値を設定します。
	*
	*	[パラメータ]
	*		name : (in) オブジェクト名
	*		value : (in) 値
	*		index : (in) データのインデックス (1,2,3...)
	*
	*/
	public void setValue(String name, String value, long index) throws Exception
	{
		// An existing entry is matched by name only, whatever its type, and is marked for drawing.
		for (int i = 0; i < values.length; i++)
		{
			PmDynamicValue dynamicValue = values[i];

			if (dynamicValue.getName().compareTo(name) == 0)
			{
				dynamicValue.setValue(index, value);
				return;
			}
		}

		// A new name must exist in the page definition. Otherwise an exception is thrown and
		// nothing is stored.
		PmDefObject def = define.getDefObject(name);

		if (def == null)
			throw new Exception("???????????????????["+name+"]");

		setValue(name, value, index, def.getType());
	}

	/**
	* ページの１つの項目に対して、値を設定します。
	*
	*	[パラメータ]
	*		name : (in) オブジェクト名
	*		value : (in) 値
	*		index : (in) データのインデックス (1,2,3...)
	*		type : (in) 登録するオブジェクトの種別
	*
	*/
	public void setValue(String name, String value, long index, PmDefType type)
	{
		setValue(name, value, index, type, true);
	}

	/**
	* ページの１つの項目に対して、値を設定します。
	*
	*	[パラメータ]
	*		name : (in) オブジェクト名
	*		value : (in) 値
	*		index : (in) データのインデックス (1,2,3...)
	*		type : (in) 登録するオブジェクトの種別
	*		drawing : (in) 描画するか
	*
	*/
	public void setValue(String name, String value, long index, PmDefType type, boolean drawing)
	{
		for (int i = 0; i < values.length; i++)
		{
			// Entries are keyed by name plus type name, so the same name with another type gets
			// its own entry.
			if (values[i].getName().compareTo(name) == 0 && values[i].getType().getName().compareTo(type.getName()) == 0)
			{
				values[i].setValue(index, value, drawing);

				return;
			}
		}

		// The array grows by one for each new entry, and every existing reference is copied.
		PmDynamicValue[] tmp = new PmDynamicValue[values.length + 1];

		System.arraycopy(values, 0, tmp, 0, values.length);
		values = null;

		tmp[tmp.length - 1] = new PmDynamicValue(type);
		tmp[tmp.length - 1].setName(name);
		tmp[tmp.length - 1].setValue(index, value, drawing);

		values = tmp;
	}

	/**
	* インスタンスが持つ動的情報を全て取得します。
	*
	*/
	PmDynamicValue[] getAllDynamicData()
	{
		// Returns a new array, but the PmDynamicValue objects in it are shared with this page.
		PmDynamicValue[] tmp = new PmDynamicValue[values.length];

		System.arraycopy(values, 0, tmp, 0, values.length);

		return tmp;
	}
}

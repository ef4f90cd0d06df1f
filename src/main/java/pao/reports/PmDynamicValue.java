/*
 * Stores one named page item's values as a growable list of strings with matching draw flags;
 * setValue takes 1-based indices and stores empty strings as null, while getValue and isDrawing
 * read by 0-based position.
 */
package pao.reports;

/**
 * 印刷ページ及び各項目に割り当てる値の実装
 */
class PmDynamicValue extends PmObject
{
	/**
	 * データの数を取得する
	 */
	public long getCount()
	{
		if (values == null)
			return 0;

		return values.length;
	}

	PmDynamicValue(PmDefType type)
	{
		super(type);
	}

	/**
	 * 値を設定
	 */
	public void setValue(long index, String value)
	{
		this.setValue(index, value, true);
	}

	/**
	 * 値を設定
	 */
	public void setValue(long index, String value, boolean drawings)
	{
		// Both arrays grow to exactly index slots, so setValue(5, ...) on length 2 gives length 5,
		// with slots 2 and 3 left null and false; index must be at least 1.
		if (values.length < index)
		{
			String[] valueTmp = new String[(int)index];

			System.arraycopy(values, 0, valueTmp, 0, values.length);
			values = null;
			values = valueTmp;

			boolean[] drawTmp = new boolean[(int)index];

			System.arraycopy(drawing, 0, drawTmp, 0, drawing.length);
			drawing = null;
			drawing = drawTmp;
		}

		if (value == null)
			values[(int)index - 1] = value;
		else if (value.compareTo("") == 0)
			values[(int)index - 1] = null;
		else
			values[(int)index - 1] = value;

		drawing[(int)index - 1] = drawings;
	}

	String getValue(long index)
	{
		return values[(int)index];
	}

	boolean isDrawing(long index)
	{
		return drawing[(int)index];
	}

	/* 値 */
	private String[] values = new String[0];

	/* 描画するか */
	private boolean[] drawing = new boolean[0];
}

/*
 * Base class for drawable definition elements. It holds the position, the repeat intervals and
 * count, and a font attribute that subclasses share. Its XML method returns null and its draw
 * methods do nothing, so subclasses such as lines and squares override them.
 */
package pao.reports;

/**
 * 全オブジェクトが持つＸＭＬ情報クラスです。
 */
class PmDefObject
extends PmObject
implements IDrawObject {

	// ------------------------------------------------------------------------------------------------------------------------
	// X座標
	float getX() { return x; }
	void setX(float value) { x = value; }
	private float x;
	// Y座標
	float getY() { return y; }
	void setY(float value) { y = value; }
	private float y;

	// X間隔情報（繰り返し時）
	float getIntervalX() { return intervalX; }
	void setIntervalX(float value) { intervalX = value; }
	/**
	 * Intervals and repeat default to zero; the line and square subclasses treat a zero repeat as
	 * one drawing that is not repeated.
	 */
	private float intervalX = 0;
	// Y間隔情報（繰り返し時）
	float getIntervalY() { return intervalY; }
	void setIntervalY(float value) { intervalY = value; }
	private float intervalY = 0;
	int getRepeat() { return repeat; }
	void setRepeat(int value) { repeat = value; }
	private int repeat = 0;

	// フォント情報
	PmDefFontAttr getFontAttr() { return fontAttr; }
	void setFontAttr(PmDefFontAttr value) { fontAttr = value; }
	private PmDefFontAttr fontAttr = null;

	// ------------------------------------------------------------------------------------------------------------------------

	protected PmDefObject(PmDefType type) {
		super(type);
	}

	// ------------------------------------------------------------------------------------------------------------------------

	public String convertToXml(PmDataOutput output) {
		return null;
	}

	public void drawDefinition(IPrintDraw draw) {

	}

	public void drawInstance(IPrintDraw draw) {

	}

	public void drawInstance(IPrintDraw draw, PmDynamicValue v) {

	}

}

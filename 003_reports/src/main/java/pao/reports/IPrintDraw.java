package pao.reports;

/**
 * Drawing target; coordinates and sizes are floats in the target's own units, and angles are given
 * per shape.
 */
interface IPrintDraw {
	public void drawString(String text, PmDefFontAttr fontAttr, float x, float y,
							float widthRatio, float heightRatio, PmAlignType align, float rotate);
	public void drawLine(PmDefLineAttr style, float x1, float y1, float x2, float y2);
	/**
	 * Curvature rounds the corners; the fill variants take a colour instead of a line style.
	 */
	public void drawRectangle(PmDefLineAttr style, float x, float y, float width, float height, float Curvature);
	public void fillRectangle(Color background, float x, float y, float width, float height, float Curvature);
	public void drawEllipse(PmDefLineAttr style, float x, float y, float width, float height, float startAngle);
	public void fillEllipse(Color background, float x, float y, float width, float height, float startAngle);
	/**
	 * Each corner can take its own corner type, listed clockwise from the upper left.
	 */
	public void drawSquare(PmDefLineAttr style, float x, float y, float width, float height, float startAngle,
			PmCornerType leftUpType, PmCornerType rightUpType,
			PmCornerType rightDownType, PmCornerType leftDownType);
	public void fillSquare(Color background, float x, float y, float width, float height, float startAngle,
			PmCornerType leftUpType, PmCornerType rightUpType,
			PmCornerType rightDownType, PmCornerType leftDownType);
	/**
	 * The image arrives as raw bytes and is placed by the alignment and size type within the box.
	 */
	public void drawImage(byte[] imageStream, float x, float y, float width, float heigh, float rotate,
            PmImgAlignType align, PmImageSizeType sizeType, PmDefLineAttr drawStyle, Color imageBackground);
}

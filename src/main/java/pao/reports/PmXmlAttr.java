/*
 * Holds the attribute names used in definition and print-data files. Each name is one shared
 * constant reached through its getter. Readers pass getName() to Attributes.getValue, so a change
 * to any text here changes which attribute the file must carry.
 */
package pao.reports;

/**
 * Attribute names of definition and print-data files, shared by the writers and the readers.
 */
final class PmXmlAttr {
	/**
	 * PmDefineInput reads Name from the print setting element as the setting's name.
	 */
	private static final PmXmlAttr objectName = new PmXmlAttr("Name");
	static PmXmlAttr getObjectName() { return objectName; }
	private static final PmXmlAttr attrName = new PmXmlAttr("AttrName");
	static PmXmlAttr getAttrName() { return attrName; }
	private static final PmXmlAttr type = new PmXmlAttr("Type");
	static PmXmlAttr getType() { return type; }
	private static final PmXmlAttr index = new PmXmlAttr("Index");
	static PmXmlAttr getIndex() { return index; }
	private static final PmXmlAttr drawing = new PmXmlAttr("Drawing");
	static PmXmlAttr getDrawing() { return drawing; }
	/**
	 * Ver is read from the print setting element as its version.
	 */
	private static final PmXmlAttr ver = new PmXmlAttr("Ver");
	static PmXmlAttr getVer() { return ver; }
	/**
	 * Size is read from the paper element and becomes the PaperSize name.
	 */
	private static final PmXmlAttr size = new PmXmlAttr("Size");
	static PmXmlAttr getSize() { return size; }
	/**
	 * Width and Height on the paper element are in millimetres. They are turned into hundredths of
	 * an inch, so 210 gives round(826.77), which is 827.
	 */
	private static final PmXmlAttr width = new PmXmlAttr("Width");
	static PmXmlAttr getWidth() { return width; }
	private static final PmXmlAttr height = new PmXmlAttr("Height");
	static PmXmlAttr getHeight() { return height; }
	/**
	 * Direction on the paper element becomes the landscape flag.
	 */
	private static final PmXmlAttr direction = new PmXmlAttr("Direction");
	static PmXmlAttr getDirection() { return direction; }
	private static final PmXmlAttr color = new PmXmlAttr("Color");
	static PmXmlAttr getColor() { return color; }
	private static final PmXmlAttr x = new PmXmlAttr("X");
	static PmXmlAttr getX() { return x; }
	private static final PmXmlAttr y = new PmXmlAttr("Y");
	static PmXmlAttr getY() { return y; }
	private static final PmXmlAttr text = new PmXmlAttr("Text");
	static PmXmlAttr getText() { return text; }
	private static final PmXmlAttr fontAttr = new PmXmlAttr("FontAttr");
	static PmXmlAttr getFontAttr() { return fontAttr; }
	private static final PmXmlAttr lineAttr = new PmXmlAttr("LineAttr");
	static PmXmlAttr getLineAttr() { return lineAttr; }
	private static final PmXmlAttr hatchAttr = new PmXmlAttr("HatchAttr");
	static PmXmlAttr getHatchAttr() { return hatchAttr; }
	private static final PmXmlAttr startX = new PmXmlAttr("StartX");
	static PmXmlAttr getStartX() { return startX; }
	private static final PmXmlAttr startY = new PmXmlAttr("StartY");
	static PmXmlAttr getStartY() { return startY; }
	private static final PmXmlAttr endX = new PmXmlAttr("EndX");
	static PmXmlAttr getEndX() { return endX; }
	private static final PmXmlAttr endY = new PmXmlAttr("EndY");
	static PmXmlAttr getEndY() { return endY; }
	private static final PmXmlAttr thick = new PmXmlAttr("Thick");
	static PmXmlAttr getThick() { return thick; }
	private static final PmXmlAttr intervalX = new PmXmlAttr("IntervalX");
	static PmXmlAttr getIntervalX() { return intervalX; }
	private static final PmXmlAttr intervalY = new PmXmlAttr("IntervalY");
	static PmXmlAttr getIntervalY() { return intervalY; }
	private static final PmXmlAttr repeat = new PmXmlAttr("Repeat");
	static PmXmlAttr getRepeat() { return repeat; }
	private static final PmXmlAttr angle = new PmXmlAttr("Angle");
	static PmXmlAttr getAngle() { return angle; }
	private static final PmXmlAttr paintColor = new PmXmlAttr("PaintColor");
	static PmXmlAttr getPaintColor() { return paintColor; }
	private static final PmXmlAttr r = new PmXmlAttr("R");
	static PmXmlAttr getR() { return r; }
	private static final PmXmlAttr tL = new PmXmlAttr("TL");
	static PmXmlAttr getTL() { return tL; }
	private static final PmXmlAttr tR = new PmXmlAttr("TR");
	static PmXmlAttr getTR() { return tR; }
	private static final PmXmlAttr bL = new PmXmlAttr("BL");
	static PmXmlAttr getBL() { return bL; }
	private static final PmXmlAttr bR = new PmXmlAttr("BR");
	static PmXmlAttr getBR() { return bR; }
	private static final PmXmlAttr italic = new PmXmlAttr("Italic");
	static PmXmlAttr getItalic() { return italic; }
	private static final PmXmlAttr bold = new PmXmlAttr("Bold");
	static PmXmlAttr getBold() { return bold; }
	private static final PmXmlAttr underline = new PmXmlAttr("Underline");
	static PmXmlAttr getUnderline() { return underline; }
	private static final PmXmlAttr strikeout = new PmXmlAttr("Strikeout");
	static PmXmlAttr getStrikeout() { return strikeout; }
	private static final PmXmlAttr unit = new PmXmlAttr("Unit");
	static PmXmlAttr getUnit() { return unit; }
	private static final PmXmlAttr style = new PmXmlAttr("Style");
	static PmXmlAttr getStyle() { return style; }
	private static final PmXmlAttr pattern = new PmXmlAttr("Pattern");
	static PmXmlAttr getPattern() { return pattern; }
	private static final PmXmlAttr density = new PmXmlAttr("Density");
	static PmXmlAttr getDensity() { return density; }
	private static final PmXmlAttr backColor = new PmXmlAttr("BackColor");
	static PmXmlAttr getBackColor() { return backColor; }
	private static final PmXmlAttr revText = new PmXmlAttr("RevText");
	static PmXmlAttr getRevText() { return revText; }
	private static final PmXmlAttr writeVertically = new PmXmlAttr("WriteVertically");
	static PmXmlAttr getWriteVertically() { return writeVertically; }
	private static final PmXmlAttr fontName = new PmXmlAttr("FontName");
	static PmXmlAttr getFontName() { return fontName; }
	private static final PmXmlAttr fontBold = new PmXmlAttr("FontBold");
	static PmXmlAttr getFontBold() { return fontBold; }
	private static final PmXmlAttr charAngle = new PmXmlAttr("CharAngle");
	static PmXmlAttr getCharAngle() { return charAngle; }
	private static final PmXmlAttr outLineColor = new PmXmlAttr("OutLineColor");
	static PmXmlAttr getOutLineColor() { return outLineColor; }
	private static final PmXmlAttr outLineWidth = new PmXmlAttr("OutLineWidth");
	static PmXmlAttr getOutLineWidth() { return outLineWidth; }
	private static final PmXmlAttr pileRate = new PmXmlAttr("PileRate");
	static PmXmlAttr getPileRate() { return pileRate; }
	private static final PmXmlAttr pileOrderLeftFront = new PmXmlAttr("PileOrderLeftFront");
	static PmXmlAttr getPileOrderLeftFront() { return pileOrderLeftFront; }
	private static final PmXmlAttr delimiterProcess = new PmXmlAttr("DelimiterProcess");
	static PmXmlAttr getDelimiterProcess() { return delimiterProcess; }
	private static final PmXmlAttr delimiterString = new PmXmlAttr("DelimiterString");
	static PmXmlAttr getDelimiterString() { return delimiterString; }
	private static final PmXmlAttr delimiterPileRatef = new PmXmlAttr("DelimiterPileRatef");
	static PmXmlAttr getDelimiterPileRatef() { return delimiterPileRatef; }
	private static final PmXmlAttr delimiterPileRater = new PmXmlAttr("DelimiterPileRater");
	static PmXmlAttr getDelimiterPileRater() { return delimiterPileRater; }
	private static final PmXmlAttr projectionX = new PmXmlAttr("ProjectionX");
	static PmXmlAttr getProjectionX() { return projectionX; }
	private static final PmXmlAttr projectionY = new PmXmlAttr("ProjectionY");
	static PmXmlAttr getProjectionY() { return projectionY; }
	private static final PmXmlAttr shearX = new PmXmlAttr("ShearX");
	static PmXmlAttr getShearX() { return shearX; }
	private static final PmXmlAttr shearY = new PmXmlAttr("ShearY");
	static PmXmlAttr getShearY() { return shearY; }
	private static final PmXmlAttr shearStretch = new PmXmlAttr("ShearStretch");
	static PmXmlAttr getShearStretch() { return shearStretch; }
	private static final PmXmlAttr shadowX = new PmXmlAttr("ShadowX");
	static PmXmlAttr getShadowX() { return shadowX; }
	private static final PmXmlAttr shadowY = new PmXmlAttr("ShadowY");
	static PmXmlAttr getShadowY() { return shadowY; }
	private static final PmXmlAttr shadowColor = new PmXmlAttr("ShadowColor");
	static PmXmlAttr getShadowColor() { return shadowColor; }
	private static final PmXmlAttr shadowLineColor = new PmXmlAttr("ShadowLineColor");
	static PmXmlAttr getShadowLineColor() { return shadowLineColor; }
	private static final PmXmlAttr shadowLineWidth = new PmXmlAttr("ShadowLineWidth");
	static PmXmlAttr getShadowLineWidth() { return shadowLineWidth; }
	private static final PmXmlAttr shadowStretch = new PmXmlAttr("ShadowStretch");
	static PmXmlAttr getShadowStretch() { return shadowStretch; }
	private static final PmXmlAttr kind = new PmXmlAttr("Kind");
	static PmXmlAttr getKind() { return kind; }
	private static final PmXmlAttr soeji = new PmXmlAttr("Soeji");
	static PmXmlAttr getSoeji() { return soeji; }
	private static final PmXmlAttr kintou = new PmXmlAttr("Kintou");
	static PmXmlAttr getKintou() { return kintou; }
	private static final PmXmlAttr writeDirect = new PmXmlAttr("WriteDirect");
	static PmXmlAttr getWriteDirect() { return writeDirect; }
	private static final PmXmlAttr startStop = new PmXmlAttr("StartStop");
	static PmXmlAttr getStartStop() { return startStop; }
	private static final PmXmlAttr point = new PmXmlAttr("Point");
	static PmXmlAttr getPoint() { return point; }
	private static final PmXmlAttr qrVersion = new PmXmlAttr("QrVersion");
	static PmXmlAttr getQrVersion() { return qrVersion; }
	private static final PmXmlAttr qrErrCorrect = new PmXmlAttr("QrErrCorrect");
	static PmXmlAttr getQrErrCorrect() { return qrErrCorrect; }
	private static final PmXmlAttr code = new PmXmlAttr("Code");
	static PmXmlAttr getCode() { return code; }
	private static final PmXmlAttr imageSizeType = new PmXmlAttr("ImageSizeType");
	static PmXmlAttr getImageSizeType() { return imageSizeType; }
	private static final PmXmlAttr align = new PmXmlAttr("Align");
	static PmXmlAttr getAlign() { return align; }
	private static final PmXmlAttr reverse = new PmXmlAttr("Reverse");
	static PmXmlAttr getReverse() { return reverse; }

	/**
	 * Set once by the constructor.
	 */
	private String name;

	/**
	 * Returns the exact attribute text that is looked up in the XML.
	 */
	String getName() {
		return name;
	}

	/**
	 * Private, so the constants above are the only instances.
	 */
	private PmXmlAttr(String value) {
		name = value;
	}
}

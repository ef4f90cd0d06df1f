/*
 * Defines a closed set of XML element names as constants. Each is a private static instance built
 * once when the class loads and reached through a package-private getter. The private constructor
 * stops any other instance from being made, so each element kind has exactly one object:
 * references can be compared with ==, and getName() gives the tag text.
 */
package pao.reports;

/**
 * Element names of definition and print-data files; PmDataOutput writes them and PmDefineInput reads them.
 */
final class PmXmlNode {
	/**
	 * XML tag names are case-sensitive, so each string must match the element name in the files
	 * exactly, capitals included.
	 */
	private static final PmXmlNode printData = new PmXmlNode("PrintData");
	static PmXmlNode getPrintData() { return printData; }
	private static final PmXmlNode page = new PmXmlNode("Page");
	static PmXmlNode getPage() { return page; }
	private static final PmXmlNode value = new PmXmlNode("Value");
	static PmXmlNode getValue() { return value; }
	private static final PmXmlNode printDefine = new PmXmlNode("PrintDefine");
	static PmXmlNode getPrintDefine() { return printDefine; }
	private static final PmXmlNode printSetting = new PmXmlNode("PrintSetting");
	static PmXmlNode getPrintSetting() { return printSetting; }
	private static final PmXmlNode paper = new PmXmlNode("Paper");
	static PmXmlNode getPaper() { return paper; }
	private static final PmXmlNode printAttrs = new PmXmlNode("PrintAttrs");
	static PmXmlNode getPrintAttrs() { return printAttrs; }
	private static final PmXmlNode fontAttr = new PmXmlNode("FontAttr");
	static PmXmlNode getFontAttr() { return fontAttr; }
	private static final PmXmlNode lineAttr = new PmXmlNode("LineAttr");
	static PmXmlNode getLineAttr() { return lineAttr; }
	private static final PmXmlNode hatchAttr = new PmXmlNode("HatchAttr");
	static PmXmlNode getHatchAttr() { return hatchAttr; }
	private static final PmXmlNode printObjects = new PmXmlNode("PrintObjects");
	static PmXmlNode getPrintObjects() { return printObjects; }
	private static final PmXmlNode line = new PmXmlNode("Line");
	static PmXmlNode getLine() { return line; }
	private static final PmXmlNode square = new PmXmlNode("Square");
	static PmXmlNode getSquare() { return square; }
	private static final PmXmlNode circle = new PmXmlNode("Circle");
	static PmXmlNode getCircle() { return circle; }
	private static final PmXmlNode artText = new PmXmlNode("ArtText");
	static PmXmlNode getArtText() { return artText; }
	private static final PmXmlNode text = new PmXmlNode("Text");
	static PmXmlNode getText() { return text; }
	private static final PmXmlNode barcode = new PmXmlNode("Barcode");
	static PmXmlNode getBarcode() { return barcode; }
	private static final PmXmlNode image = new PmXmlNode("Image");
	static PmXmlNode getImage() { return image; }

	/**
	 * Only the constructor assigns this, so a shared instance always yields the same tag text.
	 */
	private String name;

	String getName() {
		return name;
	}

	/**
	 * Private, so the instances above are the only ones. The parameter is the tag text, not the
	 * content of an element.
	 */
	private PmXmlNode(String value) {
		name = value;
	}
}

/*
 * Reads a definition file as a stream of SAX callbacks, building a fresh PmDefine during each
 * load. The print setting and paper elements set fields on the setting. Font, line and hatch
 * elements become attributes, and line, square, circle, art-text and barcode elements become
 * objects in the order they appear. An image element is the one case spread over several
 * callbacks: startElement keeps its attributes, characters gathers its text, and endElement builds
 * the object.
 */
package pao.reports;

import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 定義ファイル入力: reads a definition file with SAX into a PmDefine. Attributes come before the
 * objects that name them; an image's element text is its Base64 data.
 */
class PmDefineInput extends DefaultHandler implements IPrintDefineInput {
	/**
	 * Null until load is called, and null again after a load that failed, so getDefine returns
	 * null in both cases.
	 */
	private PmDefine define = null;

	/** Attributes and text of the image element being read. */
	private Attributes imageAtts = null;
	private StringBuffer imageData = null;

	public IPrintDefine getDefine() {
		return define;
	}

	/**
	 * A missing or malformed file prints its error and returns false, leaving no define.
	 */
	public boolean load(String filePath) {
		// A new PmDefine for each load, so a second file does not add to the objects of the first.
		define = new PmDefine();
		try {
			// This handler receives the parse callbacks, so each callback below writes into the
			// define just created.
			SAXParserFactory.newInstance().newSAXParser().parse(new File(filePath), this);
		} catch (Exception e) {
			e.printStackTrace();
			// Objects read before the error are dropped with the define.
			define = null;
			return false;
		}
		return true;
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) {
		// Matching is on the qualified name as written, prefix included.
		if (is(PmXmlNode.getPrintSetting(), qName)) {
			define.getSetting().setName(atts.getValue(PmXmlAttr.getObjectName().getName()));
			define.getSetting().setVersion(atts.getValue(PmXmlAttr.getVer().getName()));
		} else if (is(PmXmlNode.getPaper(), qName)) {
			// Width and height are given in millimetres, as PmDataOutput writes them.
			define.getSetting().setSize(new PaperSize(atts.getValue(PmXmlAttr.getSize().getName()),
					Math.round(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getWidth().getName())) * 100 / 25.4f),
					Math.round(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getHeight().getName())) * 100 / 25.4f)));
			// The Direction value becomes the landscape flag through PmAttrConverter.toBoolean.
			define.getSetting().setLandscape(PmAttrConverter.toBoolean(atts.getValue(PmXmlAttr.getDirection().getName())));
		} else if (is(PmXmlNode.getFontAttr(), qName)) {
			// Each fromXml is handed the define, so it can look up attributes that were already
			// added.
			define.addAttrObject(PmDefFontAttr.fromXml(atts, define));
		} else if (is(PmXmlNode.getLineAttr(), qName)) {
			define.addAttrObject(PmDefLineAttr.fromXml(atts, define));
		} else if (is(PmXmlNode.getHatchAttr(), qName)) {
			define.addAttrObject(PmDefHatchAttr.fromXml(atts, define));
		} else if (is(PmXmlNode.getLine(), qName)) {
			define.addDefObject(PmDefLine.fromXml(atts, define));
		} else if (is(PmXmlNode.getSquare(), qName)) {
			define.addDefObject(PmDefSquare.fromXml(atts, define));
		} else if (is(PmXmlNode.getCircle(), qName)) {
			define.addDefObject(PmDefCircle.fromXml(atts, define));
		} else if (is(PmXmlNode.getArtText(), qName)) {
			define.addDefObject(PmDefArtText.fromXml(atts, define));
		} else if (is(PmXmlNode.getBarcode(), qName)) {
			define.addDefObject(PmDefBarcode.fromXml(atts, define));
		} else if (is(PmXmlNode.getImage(), qName)) {
			// The attributes are copied because a SAX parser may reuse its Attributes object once
			// startElement returns.
			imageAtts = new AttributesImpl(atts);
			imageData = new StringBuffer();
		}
	}

	public void characters(char[] ch, int start, int length) {
		// Text outside an image element is ignored, because imageData is null there.
		if (imageData != null) {
			// A parser may deliver one element's text in several chunks, so each chunk is
			// appended.
			imageData.append(ch, start, length);
		}
	}

	public void endElement(String uri, String localName, String qName) {
		if (is(PmXmlNode.getImage(), qName)) {
			// The image is built only at its end tag, once all of its text has arrived.
			define.addDefObject(PmDefImage.fromXml(imageAtts, define, imageData.toString()));
			// Clearing the buffer stops later text from being collected.
			imageData = null;
		}
	}

	private static boolean is(PmXmlNode node, String qName) {
		// Compares the element's qualified name with the node name exactly.
		return node.getName().equals(qName);
	}
}

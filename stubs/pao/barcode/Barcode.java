/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.barcode;

import java.awt.Font;
import java.awt.Graphics2D;

/**
 * What every barcode kind keeps: whether and how its text is printed under the bars, the text's
 * font, and the angle the barcode is turned by.
 */
public abstract class Barcode {
	private boolean textWrite = true;
	private boolean textKintou = false;
	private Font textFont = new Font(Font.SERIF, Font.PLAIN, 9);
	private float rotateAngle = 0;

	protected Barcode(Graphics2D g) {
	}

	public boolean getTextWrite() {
		return textWrite;
	}

	public void setTextWrite(boolean value) {
		textWrite = value;
	}

	public boolean getTextKintou() {
		return textKintou;
	}

	public void setTextKintou(boolean value) {
		textKintou = value;
	}

	public Font getTextFont() {
		return textFont;
	}

	public void setTextFont(Font value) {
		textFont = value;
	}

	public float getRotateAngle() {
		return rotateAngle;
	}

	public void setRotateAngle(float value) {
		rotateAngle = value;
	}

	/**
	 * The Graphics2D renderer is not part of this stand-in.
	 */
	protected static void noRenderer() {
		throw new UnsupportedOperationException("Drawing on a Graphics2D is not part of the barcode stand-in");
	}
}

/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.barcode;

import java.awt.Graphics2D;

import pao.error.ErrNW7BadChar;

/**
 * NW7 barcode. Its drawing on a Graphics2D is the library's renderer, which this project never uses.
 */
public class NW7 extends Barcode {
	public NW7(Graphics2D g) {
		super(g);
	}

	/** Whether the start and stop characters are printed with the text. */
	private boolean dispStartStopCode = false;

	public boolean getDispStartStopCode() {
		return dispStartStopCode;
	}

	public void draw(String code) throws ErrNW7BadChar {
		noRenderer();
	}

	public void draw(String code, float x, float y, float width, float height) throws ErrNW7BadChar {
		noRenderer();
	}

	public void drawDelicate(String code, float x, float y, float minLineWidth, float height) throws ErrNW7BadChar {
		noRenderer();
	}

	public void drawDirect(String code, float x, float y, float width, float height) throws ErrNW7BadChar {
		noRenderer();
	}
}

/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.barcode;

import java.awt.Graphics2D;

import pao.error.ErrYubinBadChar;

/**
 * Postal customer barcode. Its drawing on a Graphics2D is the library's renderer, which this project
 * never uses.
 */
public class YubinCustomer extends Barcode {
	public YubinCustomer(Graphics2D g) {
		super(g);
	}

	public void draw(String code) throws ErrYubinBadChar {
		noRenderer();
	}

	public void draw(String code, float x, float y) throws ErrYubinBadChar {
		noRenderer();
	}

	public void draw(String code, float x, float y, float point) throws ErrYubinBadChar {
		noRenderer();
	}
}

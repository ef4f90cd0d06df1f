/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.barcode;

import java.awt.Graphics2D;

import pao.error.ErrCheckDigitBadChar;
import pao.error.ErrJAN13BadChar;
import pao.error.ErrJAN13BadLen;
import pao.error.ErrJAN13CheckDigit;

/**
 * Jan13 barcode. Its drawing on a Graphics2D is the library's renderer, which this project never uses.
 */
public class Jan13 extends Barcode {
	public Jan13(Graphics2D g) {
		super(g);
	}

	public void draw(String code) throws ErrJAN13BadChar, ErrCheckDigitBadChar, ErrJAN13CheckDigit, ErrJAN13BadLen {
		noRenderer();
	}

	public void draw(String code, float x, float y, float width, float height) throws ErrJAN13BadChar, ErrCheckDigitBadChar, ErrJAN13CheckDigit, ErrJAN13BadLen {
		noRenderer();
	}

	public void drawDelicate(String code, float x, float y, float minLineWidth, float height) throws ErrJAN13BadChar, ErrCheckDigitBadChar, ErrJAN13CheckDigit, ErrJAN13BadLen {
		noRenderer();
	}

	public void drawDirect(String code, float x, float y, float width, float height) throws ErrJAN13BadChar, ErrCheckDigitBadChar, ErrJAN13CheckDigit, ErrJAN13BadLen {
		noRenderer();
	}
}

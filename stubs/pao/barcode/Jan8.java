/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.barcode;

import java.awt.Graphics2D;

import pao.error.ErrCheckDigitBadChar;
import pao.error.ErrJAN8BadChar;
import pao.error.ErrJAN8BadLen;
import pao.error.ErrJAN8CheckDigit;

/**
 * Jan8 barcode. Its drawing on a Graphics2D is the library's renderer, which this project never uses.
 */
public class Jan8 extends Barcode {
	public Jan8(Graphics2D g) {
		super(g);
	}

	public void draw(String code) throws ErrJAN8BadChar, ErrJAN8BadLen, ErrCheckDigitBadChar, ErrJAN8CheckDigit {
		noRenderer();
	}

	public void draw(String code, float x, float y, float width, float height) throws ErrJAN8BadChar, ErrJAN8BadLen, ErrCheckDigitBadChar, ErrJAN8CheckDigit {
		noRenderer();
	}

	public void drawDelicate(String code, float x, float y, float minLineWidth, float height) throws ErrJAN8BadChar, ErrJAN8BadLen, ErrCheckDigitBadChar, ErrJAN8CheckDigit {
		noRenderer();
	}

	public void drawDirect(String code, float x, float y, float width, float height) throws ErrJAN8BadChar, ErrJAN8BadLen, ErrCheckDigitBadChar, ErrJAN8CheckDigit {
		noRenderer();
	}
}

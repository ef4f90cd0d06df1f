/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * A character that NW7 cannot encode.
 */
public class ErrNW7BadChar extends Exception {
	public ErrNW7BadChar(String badChar) {
		super("A character that NW7 cannot encode [" + badChar + "]");
	}
}

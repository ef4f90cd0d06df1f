/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * A character that is not a digit, in a code whose check digit is computed.
 */
public class ErrCheckDigitBadChar extends Exception {
	public ErrCheckDigitBadChar(String badChar) {
		super("A character that is not a digit, in a code whose check digit is computed [" + badChar + "]");
	}
}

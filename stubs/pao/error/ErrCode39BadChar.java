/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * A character that Code39 cannot encode.
 */
public class ErrCode39BadChar extends Exception {
	public ErrCode39BadChar(String badChar) {
		super("A character that Code39 cannot encode [" + badChar + "]");
	}
}

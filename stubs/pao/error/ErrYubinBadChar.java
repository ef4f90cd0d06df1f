/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * A character that the postal customer barcode cannot encode.
 */
public class ErrYubinBadChar extends Exception {
	public ErrYubinBadChar(String badChar) {
		super("A character that the postal customer barcode cannot encode [" + badChar + "]");
	}
}

/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * An ITF code that is not all digits.
 */
public class ErrITFBadChar extends Exception {
	public ErrITFBadChar() {
		super("An ITF code that is not all digits");
	}
}

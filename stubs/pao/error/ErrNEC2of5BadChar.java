/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * An NEC 2 of 5 code that is not all digits.
 */
public class ErrNEC2of5BadChar extends Exception {
	public ErrNEC2of5BadChar() {
		super("An NEC 2 of 5 code that is not all digits");
	}
}

/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * A JAN8 code that is not all digits.
 */
public class ErrJAN8BadChar extends Exception {
	public ErrJAN8BadChar() {
		super("A JAN8 code that is not all digits");
	}
}

/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * A JAN8 code that is neither 7 nor 8 digits long.
 */
public class ErrJAN8BadLen extends Exception {
	public ErrJAN8BadLen() {
		super("A JAN8 code that is neither 7 nor 8 digits long");
	}
}

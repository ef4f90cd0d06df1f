/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * A JAN13 code that is neither 12 nor 13 digits long.
 */
public class ErrJAN13BadLen extends Exception {
	public ErrJAN13BadLen() {
		super("A JAN13 code that is neither 12 nor 13 digits long");
	}
}

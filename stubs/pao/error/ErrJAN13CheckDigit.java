/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * A 13-digit JAN13 code whose last digit is not its check digit.
 */
public class ErrJAN13CheckDigit extends Exception {
	public ErrJAN13CheckDigit() {
		super("A 13-digit JAN13 code whose last digit is not its check digit");
	}
}

/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.error;

/**
 * An 8-digit JAN8 code whose last digit is not its check digit.
 */
public class ErrJAN8CheckDigit extends Exception {
	public ErrJAN8CheckDigit() {
		super("An 8-digit JAN8 code whose last digit is not its check digit");
	}
}

/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.barcode;

import pao.error.ErrCheckDigitBadChar;

/**
 * Check digits.
 */
public class CheckDigit {
	/**
	 * Modulus 10, weight 3 (JAN): from the right the digits weigh 3, 1, 3, ..., and the check digit
	 * brings their sum to a multiple of 10; "490123456789" gives "4".
	 */
	public String modulus10W3(String code) throws ErrCheckDigitBadChar {
		int sum = 0;
		for (int i = 0; i < code.length(); i++) {
			char c = code.charAt(code.length() - 1 - i);
			if (c < '0' || c > '9') {
				throw new ErrCheckDigitBadChar(String.valueOf(c));
			}
			sum += (c - '0') * (i % 2 == 0 ? 3 : 1);
		}
		return Integer.toString((10 - sum % 10) % 10);
	}
}

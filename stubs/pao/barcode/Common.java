/*
 * Stand-in for the maker's barcode library (packages pao.barcode and pao.error), which can't be had.
 * It holds only what the PdfBarCode* drawers of pao.reports call. See README.md, "Stand-ins".
 */
package pao.barcode;

import java.awt.Graphics2D;

/**
 * Unit conversions for the drawers, whose positions and sizes are in millimetres (the Graphics2D
 * is not consulted), and the product check.
 */
public class Common {
	public float cmTo(Graphics2D g, float cm) {
		return cm * 10;
	}

	public float toCm(Graphics2D g, float mm) {
		return mm / 10;
	}

	public float pointTo(Graphics2D g, float point) {
		return point * 25.4f / 72;
	}

	/**
	 * Whether this is the product edition; this one is not, so the drawers mark their barcodes
	 * SAMPLE.
	 */
	public boolean getSeihin() {
		return false;
	}
}

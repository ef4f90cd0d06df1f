/*
 * Three constants that carry no data and differ only by identity; with the constructor private, ==
 * between them is the only comparison.
 */
package pao.reports;

/**
 * Horizontal alignment of a string: left, center or right.
 */
final class StringAlignment {
	private static final StringAlignment left = new StringAlignment();
	private static final StringAlignment center = new StringAlignment();
	private static final StringAlignment right = new StringAlignment();

	static StringAlignment getLeft() { return left; }
	static StringAlignment getCenter() { return center; }
	static StringAlignment getRight() { return right; }

	private StringAlignment() {
	}
}

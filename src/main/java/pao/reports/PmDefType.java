/*
 * Names the six kinds of drawing object that a definition can hold. Each kind is one shared
 * constant built by the private constructor, so callers fetch it through its getter. Two kinds are
 * compared by name with isSame.
 */
package pao.reports;

/**
 * Kind of a definition object; the name is what print data writes as a value's Type.
 */
final class PmDefType {
	/**
	 * Only these six instances exist because the constructor is private, so name is never null.
	 */
	private static final PmDefType dynamicLine = new PmDefType("Line");
	private static final PmDefType dynamicSquare = new PmDefType("Square");
	private static final PmDefType dynamicCircle = new PmDefType("Circle");
	private static final PmDefType dynamicArtText = new PmDefType("ArtText");
	private static final PmDefType dynamicBarcode = new PmDefType("Barcode");
	private static final PmDefType dynamicImage = new PmDefType("Image");

	static PmDefType getDynamicLine() { return dynamicLine; }
	static PmDefType getDynamicSquare() { return dynamicSquare; }
	static PmDefType getDynamicCircle() { return dynamicCircle; }
	static PmDefType getDynamicArtText() { return dynamicArtText; }
	static PmDefType getDynamicBarcode() { return dynamicBarcode; }
	static PmDefType getDynamicImage() { return dynamicImage; }

	private String name;

	String getName() {
		return name;
	}

	private PmDefType(String value) {
		name = value;
	}

	/**
	 * 同じ種別か判定します。
	 */
	boolean isSame(PmDefType other) {
		// A null other gives false. Otherwise compareTo returning 0 means the two names are the
		// same text.
		return other != null && name.compareTo(other.getName()) == 0;
	}
}

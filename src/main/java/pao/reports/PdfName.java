package pao.reports;

/**
 * PDF name object, written as /Name; names with the same text are equal, so they serve as
 * dictionary keys.
 */
class PdfName {
	private String name_;

	public PdfName(String name) {
		name_ = name;
	}

	public boolean equals(Object obj) {
		// A PdfName built from null throws NullPointerException here and in hashCode.
		return obj instanceof PdfName && name_.equals(((PdfName) obj).name_);
	}

	public int hashCode() {
		return name_.hashCode();
	}

	public String toString() {
		return "/" + name_;
	}
}

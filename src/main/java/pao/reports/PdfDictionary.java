package pao.reports;

import java.util.Vector;

/**
 * PDF dictionary keeping its entries in the order they were first put; a value is written by its
 * toString (names, numbers as text, references, arrays and nested dictionaries).
 */
class PdfDictionary {
	public static final PdfName TYPE = new PdfName("Type");

	private Vector<PdfName> keys_ = new Vector<PdfName>();
	private Vector<Object> values_ = new Vector<Object>();

	/**
	 * Replaces the value of a key already present, keeping its place.
	 */
	public void put(PdfName key, Object value) {
		// Keys are found by PdfName.equals through a linear Vector.indexOf.
		int index = keys_.indexOf(key);
		if (index == -1) {
			keys_.add(key);
			values_.add(value);
		} else {
			values_.set(index, value);
		}
	}

	public void put(String key, Object value) {
		put(new PdfName(key), value);
	}

	public Object get(PdfName key) {
		int index = keys_.indexOf(key);
		return index == -1 ? null : values_.get(index);
	}

	public void remove(PdfName key) {
		int index = keys_.indexOf(key);
		if (index != -1) {
			keys_.remove(index);
			values_.remove(index);
		}
	}

	public boolean containsKey(PdfName key) {
		return keys_.contains(key);
	}

	public int size() {
		return keys_.size();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("<< ");
		for (int i = 0; i < keys_.size(); i++) {
			// A null value prints as the word null.
			sb.append(keys_.get(i)).append(' ').append(values_.get(i)).append(' ');
		}
		return sb.append(">>").toString();
	}

	public void write(PdfOutputStream ps) {
		// The whole dictionary goes on one line.
		ps.writeLine(toString());
	}
}

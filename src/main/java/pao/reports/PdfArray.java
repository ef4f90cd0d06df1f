/*
 * A Vector, growing by 10, that renders itself as a PDF array.
 */
package pao.reports;

import java.util.Vector;

class PdfArray extends Vector {
	public PdfArray() {
		super(10, 10);
	}
	
	public String toString() {
		PdfOutputStream ps = new PdfOutputStream();
		ps.write("[");
		// Each element gets a trailing space, so elements 1 and 2 give [1 2 ].
		for (int i = 0; i < this.size(); i++) {
			ps.write(this.get(i).toString() + " ");
		}
		ps.write("]");
		return ps.toString();
	}
}

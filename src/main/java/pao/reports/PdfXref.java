package pao.reports;

import java.util.Vector;

/**
 *	PDFのクロスリファレンステーブルを表します。
 *
 *<b><h2>PDFリファレンスより</h2></b>
 *<blockquote><pre>
 *       The table contains one entry for each indirect object,
 *       specifying the location (as a byte offset from the beginning of the file) of the beginning of the object.
 *       </pre></blockquote>
 */
class PdfXref extends Vector {

	/**
	 * コンストラクタ.
	 */
	public PdfXref() {
		super(10, 10);
	}

	/**
	 * クロスリファレンステーブルを出力します。
	 * 
	 * @param ps 出力先
	 */
	public void write(PdfOutputStream ps) {
		ps.writeLine("xref");
		// The subsection always starts at object 0 and covers every entry, so entry i must
		// describe object i.
		ps.writeLine("0 {0,number,#}", Integer.valueOf(this.size()));
		for (int i = 0; i < this.size(); i++) {
			// Each entry's toString has to give the full fixed-width line, including its own line
			// end.
			ps.write(this.get(i).toString());
		}
	}

}

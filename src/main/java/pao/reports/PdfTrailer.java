package pao.reports;

/**
 * PDFのトレーラを表します。
 * 
 * <b><h3>PDFリファレンスより</h3></b>
 * <blockquote>
 * The trailer of a PDF file enables an application
 * to find the cross-reference table 
 * and special objects.
 * </blockquote>
 */
class PdfTrailer {

	/**
	 * 辞書部.
	 */
	private PdfDictionary dict_ = new PdfDictionary();
	
	/**
	 * Xrefのオフセット.
	 */
	private int offsetOfLastXref_;
	
	/**
	 * Size.
	 */
	private final static String SIZE = "Size";

	/**
	 * Prev.
	 */
	private final static String PREV = "Prev";
	
	/**
	 * ROOT.
	 */
	private final static String ROOT = "Root";
	
	/**
	 * コンストラクタ.
	 */
	public PdfTrailer() {
	}
	
	/**
	 * sizeを設定します。
	 * 
	 * @param value サイズ
	 */
	public void setSize(int value) {
		// Size is stored as its decimal string rather than a number object.
		this.dict_.put(SIZE, Integer.toString(value));
	}	

	/**
	 * Prevを設定します。
	 * 
	 * @param value 前の XRefセクションオフセット
	 */
	public void setPrev(int value) {
		this.dict_.put(PREV, Integer.toString(value));
	}	

	/**
	 * Rootを設定します。
	 * 
	 * @param value カタログ
	 */
	public void setRoot(PdfCatalog value) {
		// Root holds the catalog reference, so the catalog needs its object number before this is
		// called.
		this.dict_.put(ROOT, value.getReference());
	}
	
	/**
	 * 最後のクロスリファレンステーブルのオフセットを設定します。
	 * 
	 * @param value xrefのオフセット
	 */
	public void setOffsetOfLastXref(int value) {
		// This must be the byte offset where the last xref section starts, otherwise startxref
		// points to the wrong place.
		this.offsetOfLastXref_ = value;
	}

	/**
	 * トレーラーの文字列表現を返します。
	 * 
	 * @return トレーラーの文字列表現
	 */
	public String toString() {
		// The layout is the trailer dictionary, then startxref, the xref byte offset and the end
		// marker.
		PdfOutputStream ps = new PdfOutputStream();
		ps.writeLine("trailer");
		this.dict_.write(ps);
		ps.writeLine("startxref");
		ps.writeLine(Integer.toString(this.offsetOfLastXref_));
		ps.writeLine("%%EOF");
		ps.close();
		return ps.toString();
	}

	public void write(PdfOutputStream ps) {
		ps.write(this.toString());
	}

}

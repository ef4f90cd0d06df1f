/*
 * Document catalog indirect object: a dictionary with Type Catalog plus a Pages reference to the
 * document's root pages.
 */
package pao.reports;

class PdfCatalog extends IndirectObject {
	private static final PdfName CATALOG = new PdfName("Catalog");
	private static final PdfName PAGES = new PdfName("Pages");

	public PdfCatalog(PdfDocument document) {
		document_ = document;
		dict_.put(PdfDictionary.TYPE, CATALOG);
	}
	
	private PdfDictionary dict_ = new PdfDictionary();
	
	private PdfDocument document_ = null;

    public String toString() {
		// Set at render time rather than in the constructor, so the reference carries the root
		// pages' current object number.
		dict_.put(PAGES, document_.getRootPages().getReference());
		PdfOutputStream ps = new PdfOutputStream();
		ps.writeLine("{0,number,#} {1,number,#} obj", new Object[] { getObjectNumber(), getGenerationNumber() });
		dict_.write(ps);
		ps.writeLine("endobj");
		return ps.toString();
	}

	public void write(PdfOutputStream ps) {
		// Same output as toString, but sent to the given stream.
		dict_.put(PAGES, document_.getRootPages().getReference());
		startObject(ps);
		dict_.write(ps);
		endObject(ps);
	}
}

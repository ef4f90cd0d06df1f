/*
 * Builds an Encoding dictionary and holds the CharProcs, Widths and Differences containers that a
 * font picks up through PdfFont.setEncoding.
 */
package pao.reports;

class PdfEncoding extends PdfDictionary {
    protected PdfDocument document_;
    
    private static final PdfName DIFFERENCES = new PdfName("Differences");
    private static final PdfName ENCODING = new PdfName("Encoding");

    public PdfEncoding(PdfDocument document) {
        document_ = document;
        
        put(TYPE, ENCODING);

        // Field initializers run before this body, so differences_ is already an empty array here.
        setDifferences(differences_);
    }
    
    public void setDifferences(PdfArray value) {
        put(DIFFERENCES, value);
    }
    
    public PdfDictionary getCharProcs() {
        return charProcs_;
    }
    
    public PdfArray getWidths() {
        return widths_;
    }

    public int getFirstChar() {
        return firstChar_;
    }
    
    public int getLastChar() {
        return lastChar_;
    }

    public void init() {
        differences_.clear();
        
        widths_.clear();
        
        // Adds one width per code from firstChar_ to lastChar_. With the defaults 255 and 0 the
        // range is empty, so Widths stays empty.
        for (int i = firstChar_; i <= lastChar_; i++) {
            widths_.add("0");
        }
    }

    private PdfDictionary charProcs_ = new PdfDictionary();
    private PdfArray widths_ = new PdfArray();
    private PdfArray differences_ = new PdfArray();
    
    private int firstChar_ = 0xff;
    private int lastChar_ = 0;
}

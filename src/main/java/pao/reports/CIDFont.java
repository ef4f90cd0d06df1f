/*
 * Fills a CID font dictionary by putting entries into the inherited dict_ under their PDF keys;
 * ascent and descent come from the attached font descriptor instead.
 */
package pao.reports;

class CIDFont extends PdfFont {
    private static final PdfName CIDSYSTEMINFO = new PdfName("CIDSystemInfo");
    private static final PdfName DW_KEY = new PdfName("DW");
    private static final PdfName W_KEY = new PdfName("W");
    private static final PdfName DW2_KEY = new PdfName("DW2");
    private static final PdfName W2_KEY = new PdfName("W2");
    
    public CIDFont() {
    }

    public void setCIDSystemInfo(CIDSystemInfo value) {
        dict_.put(CIDSYSTEMINFO, value);
    }
    
    public void setDW(int value) {
        // Stored as a decimal string, e.g. 1000, like the integer metrics in FontDescriptor.
        dict_.put(DW_KEY, Integer.toString(value));
    }
    
    public void setW(PdfArray value) {
        dict_.put(W_KEY, value);
    }
    
    public void setDW2(PdfArray value) {
        dict_.put(DW2_KEY, value);
    }
    
    public void setW2(PdfArray value) {
        dict_.put(W2_KEY, value);
    }

    /**
     * Needs a descriptor attached first; HeiseiKakuGothicW5 gives 856 here.
     */
    public int getAscent() {
        return getFontDescriptor().getAscent();
    }
    
    public int getDescent() {
        return getFontDescriptor().getDescent();
    }
}

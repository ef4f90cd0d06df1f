/*
 * Builds a PDF font descriptor as an indirect object whose content is its own PdfDictionary. The
 * constructor sets Type to FontDescriptor, each setter stores one metric under its PDF key, and
 * toString or write serialize the dictionary between an object header and endobj. Integer metrics
 * are kept as decimal strings, which the two getters parse back.
 */
package pao.reports;

class FontDescriptor extends IndirectObject {
    private static final PdfName FONTDESCRIPTOR = new PdfName("FontDescriptor");
    private static final PdfName ASCENT = new PdfName("Ascent");
    private static final PdfName CAPHEIGHT = new PdfName("CapHeight");
    private static final PdfName DESCENT = new PdfName("Descent");
    private static final PdfName FLAGS = new PdfName("Flags");
    private static final PdfName FONTBBOX = new PdfName("FontBBox");
    private static final PdfName FONTNAME = new PdfName("FontName");
    private static final PdfName ITALICANGLE = new PdfName("ItalicAngle");
    private static final PdfName STEMV = new PdfName("StemV");
    private static final PdfName AVGWIDTH = new PdfName("AvgWidth");
    private static final PdfName LEADING = new PdfName("Leading");
    private static final PdfName MAXWIDTH = new PdfName("MaxWidth");
    private static final PdfName STEMH = new PdfName("StemH");
    private static final PdfName XHEIGHT = new PdfName("XHeight");
    private static final PdfName LANG = new PdfName("Lang");
    
    /**
     * Every setter writes here, and both toString and write serialize only this dictionary.
     */
    private PdfDictionary dict_ = new PdfDictionary();
    
    public FontDescriptor() {
        dict_.put(PdfDictionary.TYPE, FONTDESCRIPTOR);
    }
    
    /**
     * Parses the string stored by setAscent, so setAscent(856) reads back as 856; the entry must
     * have been set as a decimal integer first.
     */
    public int getAscent() {
        return Integer.valueOf(dict_.get(ASCENT).toString());
    }
    
    public void setAscent(int value) {
        dict_.put(ASCENT, Integer.toString(value));
    }
    
    public void setCapHeight(int value) {
        dict_.put(CAPHEIGHT, Integer.toString(value));
    }
    
    /**
     * The minus sign survives the round trip: setDescent(-146) stores -146 and reads back -146.
     */
    public int getDescent() {
        return Integer.valueOf(dict_.get(DESCENT).toString());
    }
    
    public void setDescent(int value) {
        dict_.put(DESCENT, Integer.toString(value));
    }
    
    public void setFlags(int value) {
        dict_.put(FLAGS, Integer.toString(value));
    }
    
    /**
     * Stored as an object, not converted to a string like the integer metrics.
     */
    public void setFontBBox(PdfRectangle value) {
        dict_.put(FONTBBOX, value);
    }
    
    public void setFontName(PdfName value) {
        dict_.put(FONTNAME, value);
    }
    
    public void setItalicAngle(int value) {
        dict_.put(ITALICANGLE, Integer.toString(value));
    }
    
    public void setStemV(int value) {
        dict_.put(STEMV, Integer.toString(value));
    }
    
    public void setAvgWidth(int value) {
        dict_.put(AVGWIDTH, Integer.toString(value));
    }
    
    public void setLeading(int value) {
        dict_.put(LEADING, Integer.toString(value));
    }
    
    public void setMaxWidth(int value) {
        dict_.put(MAXWIDTH, Integer.toString(value));
    }
    
    public void setStemH(int value) {
        dict_.put(STEMH, Integer.toString(value));
    }
    
    public void setXHeight(int value) {
        dict_.put(XHEIGHT, Integer.toString(value));
    }
    
    public void setLang(PdfName value) {
        dict_.put(LANG, value);
    }
    
    /**
     * Fills the header pattern with the object and generation numbers itself, then adds the
     * dictionary and endobj, and returns the text instead of writing to a caller's stream.
     */
    public String toString() {
        PdfOutputStream ps = new PdfOutputStream();
        ps.writeLine("{0,number,#} {1,number,#} obj", new Object[] { getObjectNumber(), getGenerationNumber() });
        dict_.write(ps);
        ps.writeLine("endobj");
        return ps.toString();
    }
    
    /**
     * Streams the same dictionary, leaving the header and trailer to the inherited startObject and
     * endObject.
     */
    public void write(PdfOutputStream ps) {
        startObject(ps);
        dict_.write(ps);
        endObject(ps);
    }
}

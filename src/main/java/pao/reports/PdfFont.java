/*
 * Models a PDF font dictionary as an indirect object whose entries are kept in dict_. Setters fill
 * most entries directly. The descriptor, descendant fonts and encoding are held as fields and are
 * turned into references or character bounds only inside write. Text measurement goes through
 * getStringWidth, which sums getCharWidth; the base class reports zero widths and zero ascent and
 * descent for subclasses to override. Equality and hashing use only the Name entry, and
 * PdfDocument.add depends on this through indexOf to detect duplicates.
 */
package pao.reports;

import java.util.Vector;

class PdfFont extends IndirectObject {
    public static final PdfName TYPE0 = new PdfName("Type0");
    public static final PdfName TYPE1 = new PdfName("Type1");
    public static final PdfName MMTYPE1 = new PdfName("MMType1");
    public static final PdfName TRUETYPE = new PdfName("TrueType");
    public static final PdfName CIDFONTTYPE0 = new PdfName("CIDFontType0");
    public static final PdfName CIDFONTTYPE2 = new PdfName("CIDFontType2");
    
    private static final PdfName SUBTYPE = new PdfName("Subtype");
    private static final PdfName FONTNAME = new PdfName("Name");
    private static final PdfName BASEFONT = new PdfName("BaseFont");
    private static final PdfName FIRSTCHAR = new PdfName("FirstChar");
    private static final PdfName LASTCHAR = new PdfName("LastChar");
    private static final PdfName WIDTHS = new PdfName("Widths");
    private static final PdfName FONTDESCRIPTOR = new PdfName("FontDescriptor");
    private static final PdfName ENCODING = new PdfName("Encoding");
    private static final PdfName DESCENDANTFONTS = new PdfName("DescendantFonts");
    private static final PdfName CHARPROCS = new PdfName("CharProcs");
    private static final PdfName FONTBBOX = new PdfName("FontBBox");
    private static final PdfName FONTMATRIX = new PdfName("FontMatrix");

    private static final PdfName FONT = new PdfName("Font");
    
    public PdfFont() {
        dict_.put(PdfDictionary.TYPE, FONT);
    }
    
    public PdfName getSubType() {
        return (PdfName) dict_.get(SUBTYPE);
    }
    
    public void setSubType(PdfName value) {
        dict_.put(SUBTYPE, value);
    }
    
    public PdfName getName() {
        return (PdfName) dict_.get(FONTNAME);
    }
    
    public void setName(PdfName value) {
        dict_.put(FONTNAME, value);
    }
    
    public PdfName getBaseFont() {
        return (PdfName) dict_.get(BASEFONT);
    }
    
    public void setBaseFont(PdfName value) {
        dict_.put(BASEFONT, value);
    }
    
    public int getFirstChar() {
        // FirstChar and LastChar are stored as decimal strings and parsed back here; for example,
        // setFirstChar(32) stores "32".
        return Integer.valueOf((String)dict_.get(FIRSTCHAR));
    }
    
    public void setFirstChar(int value) {
        dict_.put(FIRSTCHAR, Integer.toString(value));
    }
    
    public int getLastChar() {
        return Integer.valueOf((String) dict_.get(LASTCHAR));
    }
    
    public void setLastChar(int value) {
        dict_.put(LASTCHAR, Integer.toString(value));
    }
    
    public PdfArray getWidths() {
        return (PdfArray) dict_.get(WIDTHS);
    }
    
    public void setWidths(PdfArray value) {
        dict_.put(WIDTHS, value);
    }
    
    public FontDescriptor getFontDescriptor() {
        return fontDescriptor_;
    }
    
    public void setFontDescriptor(FontDescriptor value) {
        fontDescriptor_ = value;
    }
    
    public PdfName getEncodingName() {
        return (PdfName) dict_.get(ENCODING);
    }
    
    public void setEncodingName(PdfName value) {
        dict_.put(ENCODING, value);
    }
    
    /**
     * Puts the encoding object itself under Encoding, replacing any name set by setEncodingName,
     * and takes CharProcs and Widths from it. write later copies its first and last character.
     */
    public void setEncoding(PdfEncoding value) {
        encoding_ = value;
        dict_.put(ENCODING, value);
        dict_.put(CHARPROCS, value.getCharProcs());
        setWidths(value.getWidths());
    }
    
    public int getSize() {
        return size_;
    }
    
    public void setSize(int value) {
        size_ = value;
    }
    
    /**
     * Appends rather than replaces, so each call adds another entry to DescendantFonts.
     */
    public void setDescendantFont(CIDFont value) {
        descendantFontList_.add(value);
    }
    
    public Vector getDescendantFonts() {
        return descendantFontList_;
    }
    
    public void setFontBBox(PdfRectangle value) {
        dict_.put(FONTBBOX, value);
    }
    
    public void setFontMatrix(PdfArray value) {
        dict_.put(FONTMATRIX, value);
    }
    
    public int getAscent() {
        return 0;
    }
    
    public int getDescent() {
        return 0;
    }
    
    public String toString() {
        return super.toString();
    }
    
    /**
     * Two fonts are equal when their Name entries are equal, whatever their subtype or base font.
     * hashCode uses the same entry so the two stay consistent.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        if (obj == null || !PdfFont.class.isInstance(obj)) {
            return false;
        }
        
        PdfFont font = (PdfFont) obj;
        
        return getName().equals(font.getName());
    }
    
    public int hashCode() {
        return getName().hashCode();
    }
    
    /**
     * The result depends entirely on the subclass's getCharWidth; an empty string gives 0.
     */
    public int getStringWidth(String str) {
        int length = 0;
        
        for (int i = 0; i < str.length(); i++) {
            length += getCharWidth(str.charAt(i));
        }
        
        return length;
    }
    
    public int getCharWidth(char ch) {
        return 0;
    }
    
    /**
     * Descriptor and descendant references are built here rather than in the setters, so they
     * reflect those objects' state at write time.
     */
    public void write(PdfOutputStream ps) {
        if (fontDescriptor_ != null) {
            dict_.put(FONTDESCRIPTOR, fontDescriptor_.getReference());
        }
        
        if (descendantFontList_.size() > 0) {
            PdfArray fonts = new PdfArray();
            
            for (int i = 0; i < descendantFontList_.size(); i++) {
                fonts.add(((CIDFont) descendantFontList_.get(i)).getReference());
            }
            
            dict_.put(DESCENDANTFONTS, fonts);
        }
        
        // FirstChar and LastChar come from the encoding only when one was set with setEncoding.
        if (encoding_ != null) {
            setFirstChar(encoding_.getFirstChar());
            setLastChar(encoding_.getLastChar());
        }
        
        startObject(ps);
        
        dict_.write(ps);
            
        endObject(ps);
    }
    
    protected PdfDictionary dict_ = new PdfDictionary();
    
    private FontDescriptor fontDescriptor_ = null;
    private PdfEncoding encoding_ = null;
    
    private Vector descendantFontList_ = new Vector(10, 10);
    
    /**
     * Default returned by getSize when setSize is never called.
     */
    private int size_ = 12;
}

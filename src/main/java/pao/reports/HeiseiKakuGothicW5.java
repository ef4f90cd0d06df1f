/*
 * Configures one fixed CID font: its names, widths, descriptor metrics and character collection,
 * all hard-coded in the constructor.
 */
package pao.reports;

class HeiseiKakuGothicW5 extends CIDFont {
    private static final PdfName HEISEIKAKUGOTHIC_W5 =
        new PdfName("HeiseiKakuGothic-W5");
    
    public HeiseiKakuGothicW5() {
        FontDescriptor desc = new FontDescriptor();
        CIDSystemInfo info = new CIDSystemInfo();
        
        setName(new PdfName("CID4"));
        setSubType(CIDFONTTYPE2);
        setBaseFont(HEISEIKAKUGOTHIC_W5);
        
		setFontDescriptor(desc);
        setCIDSystemInfo(info);
        setDW(1000);
        
        PdfArray w = new PdfArray();
        // Each entry follows the PDF first-last-width form, so CIDs 213 to 325 and 326 to 389 are
        // 500 units wide while every other CID uses the DW of 1000.
        w.add("213 325 500");
        w.add("326 389 500");
        setW(w);
        
        desc.setAscent(856);
        desc.setCapHeight(703);
        desc.setDescent(-146);
        desc.setFlags(4);
        // The box's bottom and top match the descent and ascent, -146 and 856.
        desc.setFontBBox(new PdfRectangle(-14, -146, 1022, 856));
        desc.setFontName(getBaseFont());
        desc.setItalicAngle(0);
        desc.setStemV(100);
        desc.setXHeight(503);
        desc.setAvgWidth(1036);
        desc.setMaxWidth(1036);
        desc.setLang(new PdfName("ja"));
        
        info.setRegistry("Adobe");
        info.setOrdering("Japan1");
        info.setSupplement(1);
    }
}

/*
 * Collects the indirect objects of one PDF and numbers them in the order they are added. The
 * constructor adds the catalog and root page tree first, so they get numbers 1 and 2. Pages, fonts
 * and page contents join later through addPage, addFont and PdfPage.getContents. write emits the
 * header and then each object in list order, recording its byte offset for the cross-reference
 * table, and finally the xref and trailer, all into one buffer that is copied to the caller's
 * stream.
 */
package pao.reports;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

class PdfDocument extends Vector {
    /**
     * Next object number to hand out; it starts at 1 because xref entry 0 is the free entry
     * written first in write.
     */
    private int objectNumber_ = 1;
    private PdfCatalog catalog_;
    private PdfPages rootPages_;
    
    public PdfDocument() {
        super(10, 10);
        trailer_ = new PdfTrailer();
        catalog_ = new PdfCatalog(this);
        rootPages_ = new PdfPages(this);
        add(catalog_);
        add(rootPages_);
    }
    
    public PdfCatalog getCatalog() {
        return catalog_;
    }
    
    public PdfPages getRootPages() {
        return rootPages_;
    }
    
    public PdfXref getXref() {
        return xref_;
    }
    
    public PdfPage createPage(PdfRectangle mediabox) {
        return new PdfPage(this, mediabox);
    }
    
    /**
     * Adds the descriptor and the descendant fonts before the font itself, so they are numbered
     * first. A font that equals one already present is not appended again.
     */
    public void addFont(PdfFont font) {
        FontDescriptor desc = font.getFontDescriptor();
        if (desc != null) {
            add(desc);
        }
        
        Vector list = font.getDescendantFonts();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                addFont((CIDFont) list.get(i));
            }
        }
        
        add(font);
    }
    
    public boolean add(Object value) {
        int index = indexOf(value);
        if (index == -1) {
            // IndirectObjectなら
            if (IndirectObject.class.isInstance(value)) {
                ((IndirectObject) value).setObjectNumber(objectNumber_);
            }
            objectNumber_++;
        
            return super.add(value);
        } else {
            // Duplicate case: indexOf matches by equals, so for fonts the same Name is enough. The
            // new object takes over the stored object's object and generation numbers, so both
            // write the same reference, and nothing is appended.
            Object obj = get(index);
            
            if (IndirectObject.class.isInstance(obj)) {
                int objNumber = ((IndirectObject) obj).getObjectNumber();
                int genNumber = ((IndirectObject) obj).getGenerationNumber();
                
                ((IndirectObject) value).setObjectNumber(objNumber);
                ((IndirectObject) value).setGenerationNumber(genNumber);
            }
            
            return true;
        }
    }
    
    public void addPage(PdfPage page) {
        rootPages_.addPage(page);
    }
    
    public void write(OutputStream stream) throws IOException {
        xref_ = new PdfXref();
        xref_.add(new PdfReference(0, 65535, false));
        
        PdfOutputStream ps = new PdfOutputStream();
        
        // %PDF-
        ps.writeLine("%PDF-1.3");
        ps.write("%");
        ps.write(0xE2);
        ps.write(0xE3);
        ps.write(0xCF);
        ps.write(0xD3);
        ps.writeLine("");
        
        for (int i = 0; i < size(); i++) {
            IndirectObject object = (IndirectObject) get(i);
            
            // The offset is read before the object writes, so entry i+1 points at the start of the
            // object at index i.
            xref_.add(new PdfReference(ps.size(), object.getGenerationNumber(), true));
            
            object.write(ps);
        }
        
        // write xref
        trailer_.setOffsetOfLastXref(ps.size());
        trailer_.setSize(xref_.size());
        trailer_.setRoot(catalog_);
        
        xref_.write(ps);
        
        // write trailer
        trailer_.write(ps);
        
        byte[] buf = ps.toByteArray();
        stream.write(buf, 0, buf.length);
    }

    private PdfXref xref_;
    private PdfTrailer trailer_;
}

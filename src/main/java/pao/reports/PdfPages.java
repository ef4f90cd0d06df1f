/*
 * Page tree node that numbers each added page through the document, links it back as its parent,
 * and writes Count and Kids from its list of kids.
 */
package pao.reports;

import java.util.Vector;

class PdfPages extends IndirectObject {
    private static final PdfName PAGES = new PdfName("Pages");
    private static final PdfName COUNT = new PdfName("Count");
    private static final PdfName KIDS = new PdfName("Kids");

    public PdfPages(PdfDocument document) {
        document_ = document;
        
        dict_.put(PdfDictionary.TYPE, PAGES);
    }
    
    /**
     * Counts only direct PdfPage kids; nested PdfPages nodes add nothing to the total.
     */
    public int getCount() {
        int count = 0;
        
        for (int i = 0; i < kidsList_.size(); i++) {
            if (PdfPage.class.isInstance(kidsList_.get(i))) {
                count++;
            }
        }
        
        return count;
    }
    
    public void addPage(PdfPage page) {
        document_.add(page);

        page.setParent(this);

        kidsList_.add(page);
    }
    
    public void write(PdfOutputStream ps) {
        dict_.put(COUNT, Integer.toString(getCount()));
        
        PdfArray kids = new PdfArray();
        
        for (int i = 0; i < kidsList_.size(); i++) {
            Object obj = kidsList_.get(i);
            
            if (PdfPages.class.isInstance(obj)) {
                kids.add(((PdfPages) obj).getReference());
            } else if (PdfPage.class.isInstance(obj)) {
                kids.add(((PdfPage) obj).getReference());
            }
        }
        
        // Kids is stored as the string form of the array and rebuilt from kidsList_ on every
        // write, so pages added later are included.
        dict_.put(KIDS, kids.toString());
        
        startObject(ps);
        
        dict_.write(ps);
            
        endObject(ps);
    }

    private PdfDictionary dict_ = new PdfDictionary();
    private Vector kidsList_ = new Vector(10, 10);
    private PdfDocument document_;
}

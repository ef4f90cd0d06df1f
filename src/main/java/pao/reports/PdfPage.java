/*
 * Represents one page object: it records its parent page tree, media box and lazily created
 * contents, and writes them as a page dictionary. Contents and their resources are added to the
 * owning document on the first getContents call, so they are numbered then. The page itself is
 * numbered when PdfPages.addPage adds it. References to the parent, contents and resources are
 * filled in only at write time.
 */
package pao.reports;

class PdfPage extends IndirectObject {
    private static final PdfName PAGE = new PdfName("Page");
    private static final PdfName PARENT = new PdfName("Parent");
    private static final PdfName MEDIABOX = new PdfName("MediaBox");
    private static final PdfName CONTENTS = new PdfName("Contents");
    private static final PdfName RESOURCES = new PdfName("Resources");

    public PdfPage(PdfDocument document, PdfRectangle mediabox) {
        document_ = document;
        mediabox_ = mediabox;
        
        dict_.put(PdfDictionary.TYPE, PAGE);
    }
    
    public void setParent(PdfPages value) {
        parent_ = value;
    }
    
    public void setMediabox(PdfRectangle value) {
        mediabox_ = value;
    }
    
    /**
     * Calling this again returns the same object and adds nothing more to the document. The
     * contents receive the media box current at the first call, so a later setMediabox changes
     * only this page's MediaBox entry.
     */
    public PdfContents getContents() {
        if (contents_ == null) {
            contents_ = new PdfContents(document_, mediabox_);
            
            // documentに追加する
            document_.add(contents_);
            document_.add(contents_.getResources());
        }
        
        return contents_;
    }
    
    public void write(PdfOutputStream ps) {
        if (parent_ != null) {
            dict_.put(PARENT, parent_.getReference());
        }
        
        // MediaBox is written on every call, while Contents and Resources appear only if
        // getContents was called.
        dict_.put(MEDIABOX, mediabox_);
        
        if (contents_ != null) {
            dict_.put(CONTENTS, contents_.getReference());
            dict_.put(RESOURCES, contents_.getResources().getReference());
        }

        startObject(ps);
        
        dict_.write(ps);
            
        endObject(ps);
    }
    
    //--------- rectangle ----------------
    //  0 0  595 0
    //  ＋－－－－＋
    //  ｜        ｜
    //  ｜        ｜
    //  ｜  595x  ｜
    //  ｜  842y  ｜
    //  ｜        ｜
    //  ｜        ｜
    //  ＋－－－－＋
    //  0 842  595 842
    //------------------------------------
    
    public static final PdfRectangle MEDIA_LETTER = new PdfRectangle(0, 0, 612, 792);
    /**
     * Portrait sizes are width by height in PDF units with the origin at 0,0; for A4, getWidth()
     * gives 595 and getHeight() gives 842.
     */
    public static final PdfRectangle MEDIA_A3 = new PdfRectangle(0, 0, 842, 1190);
    public static final PdfRectangle MEDIA_A4 = new PdfRectangle(0, 0, 595, 842);
    public static final PdfRectangle MEDIA_A5 = new PdfRectangle(0, 0, 421, 595);
    public static final PdfRectangle MEDIA_B3 = new PdfRectangle(0, 0, 1002, 1418);
    public static final PdfRectangle MEDIA_B4 = new PdfRectangle(0, 0, 709, 1002);
    public static final PdfRectangle MEDIA_B5 = new PdfRectangle(0, 0, 501, 709);
    
    //--------- landscape rectangle ----------------
    //  0 0   842 0
    //  ＋－－－－-＋
    //  ｜         ｜
    //  ｜ 842x    ｜
    //  ｜         ｜
    //  ｜ 595y    ｜
    //  ｜         ｜
    //  ＋-－－－－＋
    //  0 595   842 595
    //------------------------------------
    public static final PdfRectangle MEDIA_LETTER_LANDSCAPE = new PdfRectangle(0, 0, 792, 612);
    /**
     * Landscape variants swap the two numbers; for example, A4 landscape is 842 wide and 595 high.
     */
    public static final PdfRectangle MEDIA_A3_LANDSCAPE = new PdfRectangle(0, 0, 1190, 842);
    public static final PdfRectangle MEDIA_A4_LANDSCAPE = new PdfRectangle(0, 0, 842, 595);
    public static final PdfRectangle MEDIA_A5_LANDSCAPE = new PdfRectangle(0, 0, 595, 421);
    public static final PdfRectangle MEDIA_B3_LANDSCAPE = new PdfRectangle(0, 0, 1418, 1002);
    public static final PdfRectangle MEDIA_B4_LANDSCAPE = new PdfRectangle(0, 0, 1002, 709);
    public static final PdfRectangle MEDIA_B5_LANDSCAPE = new PdfRectangle(0, 0, 709, 501);
    
    private PdfDictionary dict_ = new PdfDictionary();
    private PdfPages parent_ = null;
    private PdfRectangle mediabox_ = MEDIA_A4;
    private PdfDocument document_;
    private PdfContents contents_;
}

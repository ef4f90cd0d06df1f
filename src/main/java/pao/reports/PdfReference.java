/*
 * Formats one cross-reference table line: a zero-padded byte offset, a generation number and an n
 * or f flag.
 */
package pao.reports;

class PdfReference {
    private static final String EOL = "\r\n";
    private static final String IN_USE_ENTRY = "n";
    private static final String FREE_ENTRY = "f";

    public PdfReference(int offset, int generationNumber, boolean isUsed) {
        offset_ = offset;
        generationNumber_ = generationNumber;
        inUse_ = isUsed ? IN_USE_ENTRY : FREE_ENTRY;
    }
    
    public String toString() {
        PdfOutputStream ps = new PdfOutputStream();
        
        // Offset 15, generation 0, in use gives "0000000015 00000 n" plus CRLF, 20 bytes in all.
        ps.write("{0,number,0000000000} {1,number,00000} {2}{3}",
            new Object[] { offset_, generationNumber_, inUse_, EOL });
        
        return ps.toString();
    }

    private String inUse_ = IN_USE_ENTRY;
    private int generationNumber_ = 0;
    private int offset_ = 0;
}

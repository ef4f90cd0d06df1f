/*
 * Holds the registry, ordering and supplement entries of a CID system info dictionary, using
 * itself as the dictionary.
 */
package pao.reports;

class CIDSystemInfo extends PdfDictionary {
    private static final PdfName REGISTRY = new PdfName("Registry");
    private static final PdfName ORDERING = new PdfName("Ordering");
    private static final PdfName SUPPLEMENT = new PdfName("Supplement");
    
    public CIDSystemInfo() {
    }
    
    public void setRegistry(String value) {
        put(REGISTRY, "(" + value + ")");
    }
    
    public void setOrdering(String value) {
        // Parentheses make the value a PDF literal string, so Japan1 is stored as (Japan1).
        put(ORDERING, "(" + value + ")");
    }
    
    public void setSupplement(int value) {
        put(SUPPLEMENT, Integer.toString(value));
    }
}

/*
 * Four coordinates kept as floats and emitted as a PDF array; the integer getters truncate toward
 * zero.
 */
package pao.reports;

class PdfRectangle extends PdfArray {
    public PdfRectangle(int left, int top, int right, int bottom) {
        left_ = left;
        top_ = top;
        right_ = right;
        bottom_ = bottom;
    }

    public PdfRectangle(float left, float top, float right, float bottom) {
        left_ = left;
        top_ = top;
        right_ = right;
        bottom_ = bottom;
    }
    
    public int getLeft() {
        return (int) left_;
    }
    
    public int getTop() {
        return (int) top_;
    }
    
    public int getRight() {
        return (int) right_;
    }
    
    public int getBottom() {
        return (int) bottom_;
    }
    
    /**
     * Width and height are differences taken before truncation; for example, left 0.5 and right
     * 595.9 give 595.
     */
    public int getWidth() {
        return (int) (right_ - left_);
    }

    public int getHeight() {
        return (int) (bottom_ - top_);
    }

    public String toString() {
        // The inherited array is cleared and refilled on each call, so repeated toString calls do
        // not accumulate entries.
        clear();
        
        add(left_);
        add(top_);
        add(right_);
        add(bottom_);

        return super.toString();
    }
    
    private float left_;
    private float top_;
    private float right_;
    private float bottom_;
}

/*
 * Provides two ready-made Type0 Japanese fonts, selected by the index constants 0 and 1 and built
 * once per PdfJapaneseFont instance. Each JFont sets its name, base font, the 90ms-RKSJ-H encoding
 * name and one CIDFont descendant. It takes ascent and descent from that descendant but measures
 * characters itself.
 */
package pao.reports;

class PdfJapaneseFont {
    public static final int HeiseiMinchoW3 = 0;
    public static final int HeiseiKakuGothicW5 = 1;
    
    private PdfFont[] fonts_ = {
        new JFont(HeiseiMinchoW3),
        new JFont(HeiseiKakuGothicW5)
    };

    public PdfJapaneseFont() {
    }
    
    /**
     * Valid indexes are HeiseiMinchoW3 (0) and HeiseiKakuGothicW5 (1); any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public PdfFont get(int index) {
        return fonts_[index];
    }

    class JFont extends PdfFont {
        public static final int HeiseiMinchoW3 = 0;
        public static final int HeiseiKakuGothicW5 = 1;
        
        private String[] baseFontName_ = {
            "HeiseiMincho-W3",
            "HeiseiKakuGothic-W5"
        };
        private CIDFont[] cidFont_ = {
            new HeiseiMinchoW3(),
            new HeiseiKakuGothicW5()
        };

        private CIDFont descendantFont_;

        public JFont(int index) {
            setSubType(TYPE0);
            // Index 0 becomes name JF1 and index 1 becomes JF2, so the two fonts do not compare
            // equal in PdfDocument.
            setName(new PdfName("JF" + Integer.toString(index + 1)));
            setBaseFont(new PdfName(baseFontName_[index]));
            setEncodingName(new PdfName("90ms-RKSJ-H"));
            setDescendantFont(cidFont_[index]);
            setSize(12);
        }
        
        public void setDescendantFont(CIDFont value) {
            super.setDescendantFont(value);
            
            descendantFont_ = value;
        }
        
        public int getAscent() {
            return descendantFont_.getAscent();
        }
        
        public int getDescent() {
            return descendantFont_.getDescent();
        }
        
        /**
         * Half-width characters, printable ASCII and the half-width katakana and punctuation, are
         * 500 units; all others count as full-width 1000.
         */
        public int getCharWidth(char ch) {
            // Example: "Aｱ漢" measures 500 + 500 + 1000 = 2000 in getStringWidth.
            if (0x20 <= ch && ch <= 0x7e) {
                return 500;
            }

            if (0xff61 <= ch && ch <= 0xff9f) {
                return 500;
            }

            return 1000;
        }
    }
}

/*
 * Draws a postal customer barcode in one of two ways: through the superclass onto a Graphics2D,
 * or, when built with PdfContents, as bundles of thin vertical lines on a PDF page. The
 * four-argument draw stores the code, position and size in fields and wraps the private draw
 * between a rotation and its reverse. The private draw reads those fields, checks the characters,
 * then writes start bars, up to 20 data positions, padding, a mod-19 check character and stop
 * bars. writeBar turns each pattern digit into one bar whose height and offset depend on the
 * digit. With PdfContents set, only the four-argument draw produces output.
 */
package pao.reports;

import java.awt.Graphics2D;

import pao.barcode.Common;
import pao.barcode.YubinCustomer;
import pao.error.ErrYubinBadChar;

/**
 * <b>概要   :</b> PDFの帳票管理より読み込むYubinCustomerクラスShapedクラスです。<br>
 *
 */
class PdfBarCodeYubinCustomer extends YubinCustomer{
    
    // PDFコンテンツ
    private PdfContents pdfContents=null;
    
    /**
     * Font for the "SAMPLE" label in the private draw, which reads its attribute name, name,
     * underline and strikeout. It has to be set through setTextFontAttr before drawing whenever
     * Common.getSeihin() returns false.
     */
    private PmDefFontAttr fontAttr=null;
    
    // 描画ポイント数
    private float pPoint = 8.5f;
    
    // コード
    private String pCode = "";
    
    // X位置
    private float pX = 0;
    
    // Y位置
    private float pY = 0;

    /**
     * Leaves pdfContents null, so every draw overload delegates to YubinCustomer.
     */
    public PdfBarCodeYubinCustomer(Graphics2D graphics) {
        super(graphics);
        this.pdfContents=null;
    }

    public PdfBarCodeYubinCustomer(PdfContents contents) {
        // The cast picks the Graphics2D constructor, since a bare null would match both
        // constructors and not compile. Setting pdfContents afterwards switches the draw methods
        // to the PDF path.
        this((Graphics2D)null);
        this.pdfContents=contents;
    }
    
    public PmDefFontAttr getTextFontAttr() {
        return this.fontAttr;
    }

    public void setTextFontAttr(PmDefFontAttr value) {
        this.fontAttr = value;
    }
    
    /**
     * <b>概要   :</b> 描画開始位置をポイント指定により、等倍で描画ます<br>
     *
     * @param code コード
     * @throws ErrYubinBadChar 不正文字エラー
     */
    public void draw(String code) throws ErrYubinBadChar {
        // With PDF contents set, this overload draws nothing; only draw(code, x, y, point) writes
        // to the PDF.
        if(this.pdfContents==null){
            super.draw(code);
        }
    }

    /**
     * <b>概要   :</b> 描画開始位置をセンチメートル指定により、等倍で描画ます<br>
     *
     * @param code コード
     * @param x X位置
     * @param y Y位置
     * @throws ErrYubinBadChar 不正文字エラー
     */
    public void draw(String code, float x, float y) throws ErrYubinBadChar {
        if(this.pdfContents==null){
            super.draw(code, x, y);
        }
    }

    /**
     * <b>概要   :</b> 描画開始位置をモジュール単位（比率）指定により描画ます<br>
     *
     * @param code コード
     * @param x X位置
     * @param y Y位置
     * @param point ポイント数
     */
    public void draw(String code, float x, float y, float point){
        if(this.pdfContents==null){
            try {
                // On the Graphics2D path a bad character is printed and swallowed, so callers of
                // this overload never see ErrYubinBadChar.
                super.draw(code, x, y, point);
            } catch (ErrYubinBadChar e) {
                e.printStackTrace();
            }
        }else{
            // The fields are assigned before the guards because the private draw and writeBar read
            // pX, pY, pCode and pPoint, not parameters.
            this.pX = x;
            this.pY = y;
            this.pCode = code;
            this.pPoint = point;
            // An empty code, or a point size of zero or less, returns without rotating or drawing
            // anything.
            if(pCode.compareTo("") == 0){
                return;
            }
            if(pPoint <= 0){
                return;
            }
            
            // Rotates by getRotateAngle() around the start point: x is converted with mm2point,
            // and y is converted and then raised by point. The rotation after drawing applies the
            // negated angle around the same point, so later drawing on the page is not left
            // rotated.
            this.pdfContents.rotate(this.getRotateAngle(),PdfContents.mm2point(x),PdfContents.mm2point(y) + point);
            try {
                draw();
            } catch (ErrYubinBadChar e) {
                // A rejected character is found before any bar is written, so the page gets no
                // partial barcode; the reverse rotation below still runs.
                e.printStackTrace();
            }
            this.pdfContents.rotate(this.getRotateAngle()*-1.0f,PdfContents.mm2point(x),PdfContents.mm2point(y) + point);
        }

    }

    /**
     * Builds the bar sequence from pCode and draws it at pX, pY. Each pattern is a string of
     * digits 1 to 4, one digit per bar, and xPos steps by two bar widths after every bar.
     */
    private void draw() throws ErrYubinBadChar {
        float yLong = (3.6f * this.pPoint) / 10;

        Common cm = new Common();
        
        // Three-bar patterns for the digits 0 to 9. In the check sum, a pattern's index in this
        // array is its value.
        String ptnN[] = {"144" ,
                         "114" ,
                         "132" ,
                         "312" ,
                         "123" ,
                         "141" ,
                         "321" ,
                         "213" ,
                         "231" ,
                         "411" }; 

        // Control patterns, where ptnC[k] is worth 11 + k in the check sum. ptnC[0] to ptnC[2]
        // prefix letters, and ptnC[3] fills unused positions.
        String ptnC[] = {"324" ,
                         "342" ,
                         "234" ,
                         "432" ,
                         "243" ,
                         "423" ,
                         "441",
                         "111" }; 

        // 開始キャラクタ
        String ptnStart = "13";
        
        // 停止キャラクタ
        String ptnStop = "31";
        
        // Pattern for '-', worth 10 in the check sum.
        String ptnHi = "414";
        
        
        // Holds 37 characters, matching the 37 entries of ptn: ten digits, '-', then the letters.
        // A to J use prefix ptnC[0], K to T use ptnC[1], and U to Z use ptnC[2].
        String asc = "0123456789-ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        
        
        // Indexed by the character's position in asc; entries longer than three digits are
        // two-part (ptnC prefix plus ptnN) and count as two data positions.
        String[] ptn = {ptnN[0],
                             ptnN[1],
                             ptnN[2],
                             ptnN[3],
                             ptnN[4],
                             ptnN[5],
                             ptnN[6],
                             ptnN[7],
                             ptnN[8],
                             ptnN[9],
                             ptnHi,
                             ptnC[0] + ptnN[0] ,
                             ptnC[0] + ptnN[1] ,
                             ptnC[0] + ptnN[2] ,
                             ptnC[0] + ptnN[3] ,
                             ptnC[0] + ptnN[4] ,
                             ptnC[0] + ptnN[5] ,
                             ptnC[0] + ptnN[6] ,
                             ptnC[0] + ptnN[7] ,
                             ptnC[0] + ptnN[8] ,
                             ptnC[0] + ptnN[9] ,
                             ptnC[1] + ptnN[0] ,
                             ptnC[1] + ptnN[1] ,
                             ptnC[1] + ptnN[2] ,
                             ptnC[1] + ptnN[3] ,
                             ptnC[1] + ptnN[4] ,
                             ptnC[1] + ptnN[5] ,
                             ptnC[1] + ptnN[6] ,
                             ptnC[1] + ptnN[7] ,
                             ptnC[1] + ptnN[8] ,
                             ptnC[1] + ptnN[9] ,
                             ptnC[2] + ptnN[0] ,
                             ptnC[2] + ptnN[1] ,
                             ptnC[2] + ptnN[2] ,
                             ptnC[2] + ptnN[3] ,
                             ptnC[2] + ptnN[4] ,
                             ptnC[2] + ptnN[5]
                             }; 
             // Check-character patterns indexed by check value 0 to 18, in the same value order as
             // the sum: digits, ptnHi, then ptnC[0] to ptnC[7].
             String[] ptnChk = {ptnN[0],
                                ptnN[1],
                                ptnN[2],
                                ptnN[3],
                                ptnN[4],
                                ptnN[5],
                                ptnN[6],
                                ptnN[7],
                                ptnN[8],
                                ptnN[9],
                                ptnHi,
                                ptnC[0] ,
                                ptnC[1] ,
                                ptnC[2] ,
                                ptnC[3] ,
                                ptnC[4] ,
                                ptnC[5] ,
                                ptnC[6] ,
                                ptnC[7]
                               };

             // Lower-case input is accepted by upper-casing before the lookup in asc.
             String code = this.pCode.toUpperCase();
             
             // Bar pitch from the point size: for pPoint 8.5, the value passed to Common.cmTo is
             // 0.6 × 8.5 / 100 = 0.051. Every bar advances xPos by twice this amount, one bar plus
             // one gap.
             float xBar = cm.cmTo(null,(0.6f * this.pPoint  / 10) / 10);
             float xPos = this.pX;

                 
             
             // Collects every written data and padding pattern, three digits per position, for the
             // check sum; start, check and stop bars are not added.
             String chkStr = "";

             // A bad character within the 20 positions rejects the code before any bar is written.
             for(int k = 0, n = 0; k < code.length() && n < 20; k++){
                 int q = asc.indexOf(code.charAt(k));
                 if(q == -1) throw new ErrYubinBadChar(code.substring(k, k+1));
                 n += ptn[q].length() > 3 ? 2 : 1;
             }
             
             // Start character: two bars written before any data.
             for(int j = 0; j < ptnStart.length();j++ ){
                 writeBar(ptnStart.substring(j, j+1),xPos);
                 xPos = xPos + (xBar * 2);
             }

             String c;
             int p = 0;
             int codeLen = 0;
             int i = 0;
             for(i = 0; i < code.length();i++ ){
                 c  = code.substring(i, i+1);
              
                 // Any character outside asc aborts the whole barcode with ErrYubinBadChar; the
                 // check above has already refused it before the start bars.
                 p = asc.indexOf(c);
                 if(p == -1){
                     // 不正文字
                     throw new ErrYubinBadChar(c);
                 }
                 
              // With 19 positions filled, a letter needing two positions no longer fits. Only
              // ptnC[0] is written, whatever the letter's own prefix, and the count reaches 20 and
              // ends the loop.
              if(codeLen == 19 && ptn[p].length() > 3  ){
                    for(int j = 0; j < ptnC[0].length();j++ ){
                        writeBar(ptnC[0].substring(j, j+1),xPos);
                        xPos = xPos + (xBar * 2);
                        chkStr = chkStr + ptnC[0].substring(j, j+1);
                    }
                    codeLen++;
                    break;
              }
                 
                 // Writes each digit of the pattern as a bar and records it in chkStr.
                 for(int j = 0; j < ptn[p].length();j++ ){
                     writeBar(ptn[p].substring(j, j+1),xPos);
                     xPos = xPos + (xBar * 2);
                     chkStr = chkStr + ptn[p].substring(j, j+1);
                 }

                 // Two-part entries take two of the 20 positions: "1A" uses 1 + 2 = 3.
                 if(ptn[p].length() <=3 ){
                     codeLen++;
                 }else{
                     codeLen += 2;
                 }
                 
                 // Characters beyond the 20th position are dropped without being drawn.
                 if(codeLen >= 20 ){
                     break;
                 }
             }
              
             // Fills the remaining positions with ptnC[3]; a 7-digit code gets 13 padding
             // patterns. The count ends at exactly 20, so chkStr always holds 60 digits here.
             if(codeLen < 20 ){
                 for(i = codeLen ; i < 20;i++ ){
                     for(int j = 0; j < ptnC[3].length();j++ ){
                         writeBar(ptnC[3].substring(j, j+1),xPos);
                         xPos = xPos + (xBar  *2);
                     }
                     
                     chkStr = chkStr + ptnC[3];
                     codeLen++;
                 }
             }
         


               int chkD;
               int j = 0;

               int chkSum = 0;
               // Reads chkStr three digits at a time and adds each position's value: the ptnN
               // index for digits, 10 for ptnHi, and 11 + k for ptnC[k].
               for(i=0; i < codeLen * 3;i=i+3 ){

                   j = 0 ;
                   for(j = 0; j < 10;j++ ){
                       if(chkStr.substring(i,i +3).compareTo(ptnN[j])==0){
                           chkSum = chkSum + j;
                           break;
                       }
                   }
                   // j reaches 10 only when none of the digit patterns matched.
                   if(j >= 10 ){
                       if(chkStr.substring(i,i +3).compareTo(ptnHi)==0){
                           chkSum = chkSum + 10;
                       }else{
                           for(j = 11; j < 19;j++ ){
                               if(chkStr.substring(i,i +3).compareTo(ptnC[j - 11])==0){
                                   chkSum = chkSum + j;
                                   break;
                               }
                           }
                       }
                   }
               }

       
             // Picks the check value so that the sum plus the check is a multiple of 19. A sum of
             // 40 gives 40 % 19 = 2, so the check is 17, drawn with ptnChk[17] = ptnC[6]. A sum of
             // 38 gives 19, which is reset to 0.
             chkD = 19 - (chkSum % 19);
             if(chkD == 19) chkD=0;
           
             for(j = 0; j < ptnChk[chkD].length();j++ ){
                 writeBar(ptnChk[chkD].substring(j, j+1),xPos);
                 xPos = xPos + (xBar  * 2);
             }
             
             
             // The stop character closes the barcode after the check character.
             for(j = 0; j < ptnStop.length();j++ ){
                 writeBar(ptnStop.substring(j, j+1),xPos);
                 xPos = xPos + (xBar  * 2);
             }
        
             // When Common.getSeihin() returns false, a red 12-point "SAMPLE" label is drawn at
             // pY, with no rotation of its own. Its x is midway between pX and the final xPos,
             // shifted left by the font size. It still falls inside the caller's page rotation.
             if(cm.getSeihin() == false){
                 float rotateAngle = 0;
                 PmDefFontAttr newFontAttr =  PmDefFontAttr.create(
                         this.fontAttr.getAttrName(), 
                         this.fontAttr.getName(), 
                         12f, 
                         true, 
                         true, 
                         new Color("Red"), 
                         this.fontAttr.getUnderline(), 
                         this.fontAttr.getStrikeout(),
                        null);
                 pdfContents.drawString("SAMPLE",
                         newFontAttr,
                         (this.pX+xPos)/2f-newFontAttr.getSize(), 
                         this.pY, 
                         0f,
                         0f,
                         PmAlignType.getCenter(),
                         rotateAngle);
             }
         
    }

    /**
     * Draws one bar at xPos for one pattern digit. With yLong 3 and yShort 1, yMiddle is 2, so
     * relative to pY: '1' covers 0 to 3, '2' covers 0 to 2, '3' covers 1 to 3, and any other digit
     * covers 1 to 2.
     */
    private void writeBar(String val,float xPos){
        float yPos = 0;
        float barHeight = 0;

        Common cm = new Common();
        // Heights derive from the point size the same way as the pitch, so a long bar is always
        // three times a short one.
        float yLong = cm.cmTo(null,(3.6f * this.pPoint / 10) / 10);
        float yShort = cm.cmTo(null,(1.2f * this.pPoint / 10) / 10);
        float yMiddle = (yLong / 2) + (yShort / 2);
        float xBar = cm.cmTo(null,(0.6f * this.pPoint  / 10) / 10);

       
        char barType = val.charAt(0);
        
        switch(barType){
            case '1':
            yPos = this.pY;
            barHeight = yLong;
                break;
            case '2':
            yPos = this.pY;
            barHeight = yMiddle;
                break;
            case '3':
            yPos = this.pY + (yLong - yMiddle);
            barHeight = yMiddle;
                break;
            default:
            yPos = this.pY + (yLong - yMiddle);
            barHeight = yShort;
                break;
        }
        

        float lineWidth=cm.cmTo(null,0.0009999999f);
        {
            PmDefLineAttr newLineAttr = PmDefLineAttr.create(
                    null,
                    lineWidth,
                    new Color("black"),
                    PmLineStyle.fromString(null),
                    PmLineType.fromString(null),
                    1f,
                    0f);
            // Fills the bar with black lines of lineWidth drawn side by side from xPos until xPos
            // + xBar, so the line count is about xBar / lineWidth.
            for(float k=0 ;k < xBar ;k=k+lineWidth ){
                pdfContents.drawLine(newLineAttr,
                        xPos+k, 
                        yPos, 
                        xPos+k, 
                        yPos+barHeight);
            }
        }
    }
}

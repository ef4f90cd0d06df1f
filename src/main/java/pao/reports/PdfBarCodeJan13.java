/*
 * Draws JAN-13 barcodes in one of two ways: through the inherited Jan13 renderer on a Graphics2D,
 * or, when built with a PdfContents, by painting the bars into an in-memory bitmap and placing it
 * in the PDF as a JPEG image. Each public draw method first checks pdfContents. Without it, the
 * call goes to the superclass and any checked barcode error is printed. With it, the arguments are
 * copied into the p-prefixed fields, the content is rotated about the symbol's anchor, a private
 * worker reads those fields, and the rotation is undone. The private draw() validates or completes
 * the check digit, lays out the symbol as 95 modules of 10 pixels each, and can also write the
 * digits using fontAttr.
 */
package pao.reports;

import pao.barcode.CheckDigit;
import pao.barcode.Common;
import pao.barcode.Jan13;
import pao.error.ErrCheckDigitBadChar;
import pao.error.ErrJAN13BadChar;
import pao.error.ErrJAN13BadLen;
import pao.error.ErrJAN13CheckDigit;

/**
 * JAN-13記号描画.
 */
public class PdfBarCodeJan13 extends Jan13 implements IBarcodeDraw
{
    /**
     * Whether this is null decides every public draw path: null sends the call to the Jan13
     * superclass, non-null uses the PDF bitmap route.
     */
    private PdfContents pdfContents = null;
    /**
     * データベース文字フォント属性
     */
    private PmDefFontAttr fontAttr = null;

    /**
     * Stored only by the PDF branch of drawDelicate; private draw() does not read it.
     */
    private float pMinLineWidth = 2;
    /**
     * These fields carry the last PDF-mode call's code, position and size into the argument-less
     * private workers, so a worker must run only after the public method has set them.
     */
    private String pCode = "";
    private float pX = 0;
    private float pY = 0;
    private float pHeight;
    private float pWidth;
    
    /**
     * コンストラクタ<br>
     * <br>
     * JAN-13のバーコード記号描画を行う場合、
     * 最初にこのコンストラクタを呼び出し生成します。<br>
     * 第1引数には描画対象のGraphics2Dを指定します。<br>
     * <br>
     *
     * @param g 描画対象のGraphics2D
     */
    public PdfBarCodeJan13(java.awt.Graphics2D g)
    {
        super(g);
        this.pdfContents = null;
    }
    /**
     * コンストラクタ<br>
     * <br>
     * JAN-13のバーコード記号描画を行う場合、
     * 最初にこのコンストラクタを呼び出し生成します。<br>
     * 第1引数には描画対象のPdfContentsを指定します。<br>
     * <br>
     *
     * @param pdfContents 描画対象のPdfContents
     */
    public PdfBarCodeJan13(PdfContents pdfContents)
    {
        // The cast picks the Graphics2D constructor, because a bare null would match both
        // constructors; superclass setup therefore runs with no graphics before pdfContents is
        // assigned.
        this((java.awt.Graphics2D) null);
        this.pdfContents = pdfContents;
    }
    /**
     * 文字のデータベース文字フォント属性を取得します。<br>
     * 
     * @return 文字のフォント属性
     */
    public PmDefFontAttr getTextFontAttr()
    {
        return this.fontAttr;
    }
    /**
     * 文字のデータベース文字属性を指定します。<br>
     * 
     * @param newFontAttr 文字のデータベース文字フォント属性
     */
    public void setTextFontAttr(PmDefFontAttr newFontAttr)
    {
        this.fontAttr = newFontAttr;
    }
    /**
     * バーコード記号描画.
     * <br> 
     * 
     * @param code 描画対象文字列
     */
    public void draw(String code)
    {
        // When a PdfContents is set, this overload draws nothing.
        if (this.pdfContents == null)
        {
            try
            {
                super.draw(code);
            }
            catch (ErrJAN13BadChar e)
            {
                e.printStackTrace();
            }
            catch (ErrCheckDigitBadChar e)
            {
                e.printStackTrace();
            }
            catch (ErrJAN13CheckDigit e)
            {
                e.printStackTrace();
            }
            catch (ErrJAN13BadLen e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * バーコード記号描画.
     * <br>
     *　距離単位はmm単位
     * 
     * @param code 描画対象文字列
     * @param x 描画起点X
     * @param y 描画起点Y
     * @param width 描画幅
     * @param height 描画高さ
     */
    public void draw(String code, float x, float y, float width, float height)
    {
        if (this.pdfContents == null)
        {
            try
            {
                super.draw(code, x, y, width, height);
            }
            catch (ErrJAN13BadChar e)
            {
                e.printStackTrace();
            }
            catch (ErrCheckDigitBadChar e)
            {
                e.printStackTrace();
            }
            catch (ErrJAN13CheckDigit e)
            {
                e.printStackTrace();
            }
            catch (ErrJAN13BadLen e)
            {
                e.printStackTrace();
            }
        }
        else 
        {
        	// The fields are assigned before the checks, so a rejected call still overwrites the
        	// previous call's values.
        	pX = x;
        	pY = y;
        	pCode = code;
        	pWidth = width;
        	pHeight = height;
         	
        	// These returns come before the rotate call, so an empty code or a non-positive size
        	// leaves the content's rotation untouched.
        	if (pCode.compareTo("") == 0) return;
        	if (pHeight <= 0) return;
        	if (pWidth <= 0) return;
        	// Rotates by the inherited angle about the point (x, y + height), with each mm value
        	// converted to points, so the unrotated image drawn next turns with the page content.
        	this.pdfContents.rotate(this.getRotateAngle(), PdfContents.mm2point(x),PdfContents.mm2point(y) + PdfContents.mm2point(height));

        	// The barcode errors are caught here rather than passed up, which makes sure the
        	// opposite rotation below always runs and the content's rotation stays balanced.
        	try {
				draw();
			} catch (ErrJAN13BadChar e1) {
				e1.printStackTrace();
			} catch (ErrJAN13CheckDigit e1) {
				e1.printStackTrace();
			} catch (ErrJAN13BadLen e1) {
				e1.printStackTrace();
			} catch (ErrCheckDigitBadChar e1) {
				e1.printStackTrace();
			}
        	
        	// Applies the negated angle about the same pivot, undoing the earlier rotation for
        	// whatever is drawn next.
        	this.pdfContents.rotate(this.getRotateAngle() * -1.0F, PdfContents.mm2point(x),PdfContents.mm2point(y) + PdfContents.mm2point(height));
        }
    }
    /**
     * バーコード記号描画.
     * <pre> 
     * 1.PdfContents指定時は描画しません。
     * </pre>
     * 
     * @param code 描画対象文字列
     * @param x 描画起点X
     * @param y 描画起点Y
     * @param minLineWidth 最小線幅
     * @param height 高さ
     */
    public void drawDelicate(String code, float x, float y, float minLineWidth, float height)
    {
        if (this.pdfContents == null)
        {
            try
            {
                super.drawDelicate(code, x, y, minLineWidth, height);
            }
            catch (ErrJAN13BadChar e)
            {
                e.printStackTrace();
            }
            catch (ErrCheckDigitBadChar e)
            {
                e.printStackTrace();
            }
            catch (ErrJAN13CheckDigit e)
            {
                e.printStackTrace();
            }
            catch (ErrJAN13BadLen e)
            {
                e.printStackTrace();
            }
        }
        else
        {
        	pX = x;
        	pY = y;
        	pCode = code;
        	pMinLineWidth = minLineWidth;
        	pHeight = height;
        	 
        	if (pCode.compareTo("") == 0) return;
        	if (pHeight <= 0) return;
        	// Here the minimum line width is checked instead of the width, since this call takes
        	// no overall width.
        	if (pMinLineWidth <= 0) return;
        	this.pdfContents.rotate(this.getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
        	drawDelicate();
        	this.pdfContents.rotate(this.getRotateAngle() * -1.0F, PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
        }
    }
    /**
     * バーコード記号描画.
     * <pre> 
     * 1.現在未実装。
     * </pre>
     * 
     * @param code 描画対象文字列
     * @param x 描画起点X
     * @param y 描画起点Y
     * @param width 描画幅
     * @param height 描画高さ
     */
    public void drawDirect(String code, float x, float y, float width, float height)
    {
        if (this.pdfContents == null)
        {
            try
            {
                super.drawDirect(code, x, y, width, height);
            }
            catch (ErrJAN13BadChar e)
            {
                e.printStackTrace();
            }
            catch (ErrCheckDigitBadChar e)
            {
                e.printStackTrace();
            }
            catch (ErrJAN13CheckDigit e)
            {
                e.printStackTrace();
            }
            catch (ErrJAN13BadLen e)
            {
                e.printStackTrace();
            }
        }
        else
        {
        	// Unlike the other PDF branches, this one stores no fields and skips the empty and
        	// size checks before rotating.
        	this.pdfContents.rotate(this.getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
        	drawDirect();
        	this.pdfContents.rotate(this.getRotateAngle() * -1.0F, PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
        }
    }
    private void draw() throws ErrJAN13BadChar, ErrJAN13CheckDigit, ErrJAN13BadLen, ErrCheckDigitBadChar {
//    	サイズの確定
    	boolean pTw = this.getTextWrite(); 
        boolean pKintou = this.getTextKintou(); 

        Common cm = new Common();
        
        int x, y;
        int x0or1;
        
        try
        {
            Long.getLong(pCode);
        }
        catch (Exception ex)
        {
            throw new ErrJAN13BadChar();
        }
        
        CheckDigit cd = new CheckDigit();
        
        String code = null;
        //符号化文字列把握
        if (pCode.length() == 13)
        {
        	// A 13-digit code must already end with the modulus-10 weight-3 digit of its first 12
        	// digits; otherwise ErrJAN13CheckDigit is thrown and nothing is drawn.
        	if (pCode.substring(12, 13).compareTo(cd.modulus10W3(pCode.substring(0, 12))) != 0) throw new ErrJAN13CheckDigit();
            code = pCode;
        }
        else if (pCode.length() == 12)
        {
            // A 12-digit code has its check digit computed and appended, so the rest of the method
            // always works on exactly 13 digits.
            code = pCode + cd.modulus10W3(pCode.substring(0, 12));
        }
        else
        {
            // Any other length, including 11 or 14 digits, is rejected.
            throw new ErrJAN13BadLen();
        }
        // The leading digit gets no bars of its own; it only selects the parity mask for the six
        // left digits.
        int pre = Integer.parseInt(code.substring(0, 1));
        String codeL = code.substring(1, 7);
        String codeR = code.substring(7, 13);

        // Index 0 stays 0, so a leading 0 picks row 0 of left for all six left digits. For the
        // others, bit (5 - i) of the mask chooses the row for left digit i. For example, leading
        // digit 1 gives mask 11, which uses rows 0,0,1,0,1,1.
        int[] oeMasks = new int[10];
        oeMasks[1] = 11;
        oeMasks[2] = 13;
        oeMasks[3] = 14;
        oeMasks[4] = 19;
        oeMasks[5] = 25;
        oeMasks[6] = 28;
        oeMasks[7] = 21;
        oeMasks[8] = 22;
        oeMasks[9] = 26;
        // Each entry holds a digit's 7 modules, read from bit 6 down to bit 0, where a set bit is
        // a black module; the row is chosen by the parity mask.
        int[][] left = {
        		{ 13, 25, 19, 61, 35, 49, 47, 59, 55, 11 },
        		{ 39, 51, 27, 33, 29, 57, 5, 17, 9, 23 }
        };
        // Right-half digits use a single table, read with the same bit 6 to bit 0 order as left.
        int[] right = { 114, 102, 108, 66, 92, 78, 80, 68, 72, 116 };

        //描画に必要な情報を集める

        float wkCm = cm.toCm(null, pHeight);
        // Converts the requested height to cm and back through Common, with no Graphics2D, giving
        // the bitmap height in Common's units.
        float height = cm.cmTo((java.awt.Graphics2D) null, wkCm);
        // Only dot[0] is used below because x0or1 is always 0, so every module is 10 pixels wide.
        float x0 = 10;
        float x1 = 25;
        
        float[] dot = { x0 , x1};

        // I.計算
        float xPos = 0;

        /* 1.1 左マージン 左ガード */
        for (x = 0; x < 3; x++)
        {
        	// This first pass only measures the width: 3 + 6×7 + 5 + 6×7 + 3 = 95 modules, so xPos
        	// ends at 950 pixels.
        	xPos += dot[0];
        }
        /* 1.2 左データ */
        int chkOE = 32;
        for (int i = 0; i < codeL.length(); i++)
        {
            /* 1.2.1.1 バー */
            for (y = 0; y < 7; y++)
            {
               	xPos += dot[0];
            }
        }
        /* 1.3 中央ガード */
        for (x = 0; x < 5; x++)
        {
            xPos += dot[0];
        }
        /* 1.4 右データ */
        for(int i = 0; i < codeR.length(); i++)
        {
            /* 1.4.1.1 バー */
            for (y = 0; y < 7; y++)
            {
               	xPos += dot[0];
            }
        }
        /* 1.5 右ガード、右マージン */
        for (x = 0; x < 3; x++)
        {
           	xPos += dot[0];
        }

        // II.描画
        float longBar;
        // In the non-even text layout the guard bars extend below the data bars by longBar; with
        // even text spacing all bars have the same height.
        if (! pKintou)
        {
            longBar = cm.cmTo((java.awt.Graphics2D) null, 0.15f);
        }
        else
        {
            longBar = 0;
        }

        //java2dでのbitmapイメージに変換
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage((int)xPos , (int) (height + longBar), java.awt.image.BufferedImage.TYPE_INT_RGB);

        // The bitmap's own Graphics2D, separate from any Graphics2D given to the superclass,
        // receives all bar drawing.
        java.awt.Graphics2D g = img.createGraphics();

        g.setBackground(java.awt.Color.WHITE);
        // Starts the image as all white, so only black modules need to be drawn.
        g.clearRect(0, 0, (int)xPos , (int) (height + longBar));
        
        xPos = 0;
        // Sized 14 for 13 digits. Slot 0 takes an offset for the leading digit, and slots 1 to 12
        // take the starting pixel of each encoded digit, matching code index i.
        float[] strPos = new float[code.length() + 1];
        int strIdx = 0;
        if (pTw && ! pKintou) 
        {
        	// xPos is 0 here, so this stores a negative offset.
        	strPos[strIdx++] = xPos - cm.cmTo(g, 1f);
        }
        
        /* 1.1 左マージン 左ガード */
        for (x = 0; x < 3; x++)
        {
            x0or1 = 0;
            // Even x gives black, white, black across the three guard modules.
            if (x % 2 == 0)
            {
            	for (y = 0; y < dot[x0or1]; y++)
                {
                    g.setColor(java.awt.Color.BLACK); // 線の色 黒色
                    g.drawLine(Math.round(xPos + y), 0, Math.round(xPos + y), Math.round(height + longBar)); // 線の描画
                }
            }
            xPos += dot[x0or1];

        }
        /* 1.2 左データ */
        for (int i = 0; i < codeL.length(); i++)
        {
            if (pTw && !pKintou) {
            	strPos[strIdx++] = xPos;
            }

            boolean flgOE = false;
            
            // chkOE >> i moves the test bit from 32 down to 1 as i goes from 0 to 5.
            if ((oeMasks[pre] & (chkOE >> i)) != 0)
            {
            	flgOE = true;
            }
            int c = Integer.parseInt(codeL.substring(i, i + 1));
            int chk = 64;
            /* 1.2.1.1 バー */
            for (x = 0; x < 7; x++)
            {
                int o = flgOE ? 1 : 0;
                x0or1 = 0;
                // chk >> x walks the pattern from bit 6 to bit 0, so module x is black when its
                // bit is set.
                if ((left[o][c] & (chk >> x)) != 0)
                {
                    for (y = 0; y < dot[x0or1]; y++)
                    {
                        g.setColor(java.awt.Color.BLACK); // 線の色 黒色
                        // Data bars stop at height, while guard bars reach height + longBar.
                        g.drawLine(Math.round(xPos + y), 0, Math.round(xPos + y), Math.round(height)); // 線の描画
                    }
                }

                xPos += dot[x0or1];
            
            }
        }
        
        /* 1.3 中央ガード */
        for (x = 0; x < 5; x++)
        {
            x0or1 = 0;
            // Odd x gives white, black, white, black, white for the five centre modules.
            if (x % 2 != 0)
            {
                for (y = 0; y < dot[x0or1]; y++)
                {
                    g.setColor(java.awt.Color.BLACK); // 線の色 黒色
                    g.drawLine(Math.round(xPos + y), 0, Math.round(xPos + y), Math.round(height + longBar)); // 線の描画
                }
            }
        	xPos += dot[x0or1];

        }
        /* 1.4 右データ */
        for(int i = 0; i < codeR.length(); i++)
        {
            if (pTw && !pKintou)
            {
            	strPos[strIdx++] = xPos;
            }
            int c = Integer.parseInt(codeR.substring(i, i + 1));
            int chk = 64;
            /* 1.4.1.1 バー */
            for (x = 0; x < 7; x++)
            {
                x0or1 = 0;
                if ((right[c] & (chk >> x)) != 0)
                {
                    for (y = 0; y < dot[x0or1]; y++)
                    {
                        g.setColor(java.awt.Color.BLACK); // 線の色 黒色
                        g.drawLine(Math.round(xPos + y), 0, Math.round(xPos + y), Math.round(height)); // 線の描画
                    }
                }
                xPos += dot[x0or1];

            }
        }
        /* 1.5 右ガード、右マージン */
        for (x = 0; x < 3; x++)
        {
            x0or1 = 0;
            if (x % 2 == 0)
            {
                for (y = 0; y < dot[x0or1]; y++)
                {
                    g.setColor(java.awt.Color.BLACK); // 線の色 黒色
                    g.drawLine(Math.round(xPos + y), 0, Math.round(xPos + y), Math.round(height + longBar)); // 線の描画
                }
            }
        	xPos += dot[x0or1];

        }

        // The image and text are drawn unrotated here, because the caller has already rotated the
        // whole content.
        float rotateAngle = 0; // 回転角
        
        if (! pKintou)
        {
        	// Recomputed with the bitmap's Graphics2D instead of null before it is used to scale
        	// the placed image.
        	longBar = cm.cmTo(g, 0.15f);
        }
        else
        {
            longBar = 0;
        }

        // イメージ描画
        java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream();
        
        try
        {
        	// JPEG encoding puts the whole symbol into one byte array for PdfContents.drawImage.
        	javax.imageio.ImageIO.write(img, "jpeg", outputStream);
        	byte imageData[] = outputStream.toByteArray();

        	// The 950-pixel-wide bitmap is stretched to pWidth by pHeight + longBar at (pX, pY)
        	// over a white background.
        	this.pdfContents.drawImage(imageData, pX, pY, pWidth, pHeight + longBar, rotateAngle, PmImgAlignType.getCenter(), PmImageSizeType.getStretch(), null, new Color("white"));
            
            if (pTw)
            {
            if (! pKintou)
            {
            	// The leading digit sits 0.3 cm to the left of the bars. Its vertical position
            	// maps the bitmap offset height + 0.03 cm into page units through the ratio
            	// pHeight / height.
            	this.pdfContents.drawString(code.substring(0, 1), this.fontAttr, pX - cm.cmTo(g, 0.3f), pY + ((height + cm.cmTo(g, 0.03f)) * pHeight) / height, 0, 0, PmAlignType.getCenter(), rotateAngle);
                for (int i = 1; i < code.length(); i++)
                {
                	// Pixel positions are scaled to the placed width. For example, strPos[1] = 30,
                	// after the three guard modules, lands at pX + 30 × pWidth / 950.
                	this.pdfContents.drawString(code.substring(i, i + 1), this.fontAttr, pX + ((strPos[i] * pWidth) / xPos), pY + ((height + cm.cmTo(g, 0.03f)) * pHeight) / height, 0, 0, PmAlignType.getCenter(), rotateAngle);
                }

            }
            else
            {
                // Spreads the 13 digits evenly across the width minus one character width and 0.1
                // cm. For example, with a width of 37 and 1 taken off, the interval is 36 / 12 =
                // 3.
                float interval = (pWidth - cm.pointTo(g, getTextFont().getSize()) - cm.cmTo(g, 0.1f)) / (code.length() - 1);
                for(int i = 0; i < code.length(); i++)
                {
                	this.pdfContents.drawString(code.substring(i, i + 1), this.fontAttr, pX + (i * interval)
                            + cm.cmTo(g, 0.05f), pY + ((height + cm.cmTo(g, 0.01f)) * pHeight) / height, 0, 0, PmAlignType.getCenter(), rotateAngle);
                }
            }
            }
        }
        catch(java.io.IOException ex)
        {
            ex.printStackTrace();
        }
        
        // 非製造保証の商品見本表記の場合
        if (!cm.getSeihin())
        {
            // this.fontAttr is read here and for the digits above, so setTextFontAttr must be
            // called first. The copy keeps the name and line styles but uses size 12 and red.
            PmDefFontAttr newFontAttr = PmDefFontAttr.create(this.fontAttr.getAttrName(),this.fontAttr.getName(),12,true,true,new Color("Red"),this.fontAttr.getUnderline(),this.fontAttr.getStrikeout(), null);
        	this.pdfContents.drawString("SAMPLE", newFontAttr, (pX + pWidth / 2) - newFontAttr.getSize(), pY, 0, 0, PmAlignType.getCenter(), rotateAngle);
        }
        // Releases the bitmap's Graphics2D once the image and text have been sent to the PDF.
        g.dispose();
      }
    private void drawDelicate() 
    {
    }
    private void drawDirect() 
    {
    }
}

/*
 * Renders a Matrix 2 of 5 barcode either through the inherited Graphics2D drawing or, when built
 * with a PdfContents, into a PDF. With pdfContents null, each public method delegates to the
 * superclass and prints ErrMatrix2of5BadChar. Otherwise the five-argument forms save their
 * arguments into fields, rotate the PDF content around (x, y + height), run a parameterless worker
 * and rotate back. The private draw() reads only those saved fields, sizes and paints a raster
 * from the digit patterns, and embeds it as JPEG with optional digits and a SAMPLE mark.
 */
package pao.reports;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import pao.barcode.Common;
import pao.barcode.Matrix2of5;
import pao.error.ErrMatrix2of5BadChar;

/**
 * Matrix2of5のバーコードクラス(PDFバーコード用）
 */
public class PdfBarCodeMatrix2of5 extends Matrix2of5 implements IBarcodeDraw {
	
	/** PDFコンテンツ */
	private PdfContents pdfContents = null;
	
	/**
	 * 印字文字列フォント属性
	 */
	private PmDefFontAttr fontAttr = null;

	/**
	 * コンストラクタ（Graphics2Dインスタンス指定）
	 * 
	 * @param g Graphics2Dのインスタンス(PDF出力時等Nullの場合有り）
	 */
	public PdfBarCodeMatrix2of5(Graphics2D g){
		// With this constructor pdfContents stays null, so every public method delegates to
		// Matrix2of5.
		super(g);
		this.pdfContents = null;
	}
	
	/**
	 * コンストラクタ（PdfContentsインスタンス指定）
	 * 
	 * @param pdfContents PdfContentsのインスタンス 
	 */
	public PdfBarCodeMatrix2of5(PdfContents pdfContents){
		// Setting pdfContents after chaining with a null Graphics2D switches every public method
		// onto the PDF path.
		this((Graphics2D)null);
		this.pdfContents = pdfContents;
	}

	/**
	 * 印字文字列フォント属性を取得します
	 * 
	 * @return 印字文字列フォント属性
	 */
	public PmDefFontAttr getTextFontAttr() {
		return fontAttr;
	}

	/**
	 * 印字文字列フォント属性を設定します
	 * 
	 * @param fontAttr 印字文字列フォント属性
	 */	 
	public void setTextFontAttr(PmDefFontAttr fontAttr) {
		this.fontAttr = fontAttr;
	}	 
	
	/***************************************
	 * バーコードイメージの作成（draw）
	 * バーコードの最小線幅 - 指定なし
	 *
	 * @param code 印字コード
	 ***************************************/
	@Override
	public void draw(String code) {
		// PDF用の場合は処理しない
		if (pdfContents == null) {
			// With pdfContents set, this overload does nothing, because the PDF path needs a
			// position and size.
			try {
				super.draw(code);				
			} catch (ErrMatrix2of5BadChar e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 最小線幅保持用 */
	private float pMinLineWidth = 2.0f;
	/** Ｘ座標保持用 */
	private float pX = 0;
	/** Ｙ座標保持用 */
	private float pY = 0;
	/** 印字コード保持用 */
	private String pCode = "";

	/** 印字幅保持用 */
	private float pWidth;
	/** 文字高保持用 */
	private float pHeight;
	
	/***************************************
	 * バーコードイメージの作成（draw）
	 * バーコードの最小線幅 - 指定なし
	 *
	 * @param code 印字コード
	 * @param x Ｘ座標(mm)
	 * @param y Ｙ座標(mm)
	 * @param width 文字幅(mm)
	 * @param height 文字高(mm)
	 ***************************************/
	@Override
	public void draw(String code, float x, float y, float width, float height) {
	    // Graphics用の場合は親クラスで処理する
		if (pdfContents == null) {
			try {
				super.draw(code,x,y,width,height);
			} catch (ErrMatrix2of5BadChar e) {
				e.printStackTrace();
			}
		} else {
			
			//***** 引数値保管 *****
			pX = x;
			// The private draw() reads these fields instead of parameters. They are written before
			// the checks, so even a rejected call replaces the previous values.
			pY = y;
			pCode = code;
			pWidth = width;
			pHeight = height;
			
			//***** 印字コードチェック *****
			if(pCode.compareTo("") == 0) return;
			//***** 文字高さチェック *****
			if(pHeight <= 0) return;
			//***** 文字幅チェック *****
			if(pWidth <= 0) return;
			
			//***** 座標設定 *****
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
			
			//***** バーコード作成処理 *****
			try {
				
				// Catching here ensures the reverse rotation below still runs after a bad
				// character.
				draw();
				
			} catch (ErrMatrix2of5BadChar e) {
				e.printStackTrace();
			}
			
			pdfContents.rotate(getRotateAngle() * -1, PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
		}
			
	}
	
	/***************************************
	 * バーコードイメージの作成（drawDelicate）
	 * バーコードの最小線幅 - 指定値
	 *
	 * @param code ：印字コード
	 * @param x Ｘ座標(mm)
	 * @param y Ｙ座標(mm)
	 * @param minLineWidth 最小線幅(mm)
	 * @param height 文字高(mm)
	 ***************************************/
	@Override
	public void drawDelicate(String code, float x, float y, float minLineWidth, float height) {
		// Graphics用の場合は親クラスで処理する
		if (pdfContents == null) {
			try {
				super.drawDelicate(code,x,y,minLineWidth,height);
			} catch (ErrMatrix2of5BadChar e) {
				e.printStackTrace();
			}
		} else {
			
			//***** 引数値保管 *****
			pX = x;
			pY = y;
			pCode = code;
			pMinLineWidth = minLineWidth;
			pHeight = height;
			
			//***** 印字コードチェック *****
			if(pCode.compareTo("") == 0) return;
			//***** 文字高さチェック *****
			if(pHeight <= 0) return;
			//***** 最小線幅チェック *****
			if(pMinLineWidth <= 0) return;
			
			//***** 座標設定 *****
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
			
			//***** バーコード作成処理 *****
			drawDelicate();
			
			pdfContents.rotate(getRotateAngle() * -1, PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
		}
			
	}

	/***************************************
	 * バーコードイメージの作成（draw）
	 *
	 * @exception ErrMatrix2of5BadChar 不正な文字が入力されたとき（バーコード化できない文字を含む場合）
	 ***************************************/
	private void draw() throws ErrMatrix2of5BadChar {
		
		boolean pTw = getTextWrite();
		boolean pKintou = getTextKintou();
		
		Common cm = new Common();

		String code = pCode;
		
		// height is a fixed 500-pixel raster height, and x is a 10-pixel gap added after the start
		// mark and after every character, whatever size was requested.
		float height = 500.0f, x = 10.0f, xPos;
		String asc = "0123456789";
		// ptn holds one five-bit pattern per digit in asc order. The mask 0x10 >> j reads bit 4
		// first, and a set bit selects the 25-pixel dot[1].
		int[] ptn = { 6, 17, 9, 24, 5, 20, 12, 3, 18, 10 };
		int ptnStart = 16, ptnStop = 16;
		float[] dot = new float[2];
		int i, j, k, p;
		int chk;

		dot[0] = 10.0f; // 細いバー
		dot[1] = 25.0f; // 太いバー
		
		// 合計幅の計算（スタート、各文字、ストップ）
		xPos = 0.0f;
		// Start and stop both use 16, which sets only bit 4, so each measures 25 + 4×10 = 65
		// pixels. The start also gets the 10-pixel gap, making 75.
		chk = 0x10;
		for(j=0;j<5;j++) {
			int x0or1 = 0;
			if ((ptnStart & (chk >> j)) != 0) {
				x0or1 = 1;
			}
			xPos += dot[x0or1];
		}
		xPos += x;

		for(i=0;i<code.length();i++) {
			String c2 = code.substring(i,i+1);
			p = asc.indexOf(c2);
			if (p == -1) {
				// Any character outside 0–9 aborts here, during the width pass and before a raster
				// exists. That is why the drawing pass can index ptn without checking p.
				throw new ErrMatrix2of5BadChar();
			}
			chk = 0x10;
			for(j=0;j<5;j++) {
				int x0or1 = 0;
				if ((ptn[p] & (chk >> j)) != 0) {
					x0or1 = 1;
				}				
				xPos += dot[x0or1];
			}
			xPos += x;
		}

		chk = 0x10;
		for(j=0;j<5;j++) {
			int x0or1 = 0;
			if ((ptnStop & (chk >> j)) != 0) {
				x0or1 = 1;
			}
			xPos += dot[x0or1];
		}
	     
		// BufferedImage インスタンス生成
		BufferedImage img = new BufferedImage((int)xPos,(int)height,BufferedImage.TYPE_INT_RGB);
		
		// Graphics2D 取得
		Graphics2D g = img.createGraphics();
		
		// ClearRect
		g.setBackground(java.awt.Color.WHITE);
		g.clearRect(0,0,(int)xPos,(int)height);
		
		// In the drawing pass only elements at even j (0, 2, 4) are painted black, one line per
		// pixel column; odd elements and the gap x stay white.
		xPos = 0.0f;
		chk = 0x10;
		for(j=0;j<5;j++) {
			int x0or1 = 0;
			if ((ptnStart & (chk >> j)) != 0) {
				x0or1 = 1;
			}				
			if ((j % 2) == 0) {
				for(k=0;k<dot[x0or1];k++) {
					g.setColor(java.awt.Color.BLACK);
					g.drawLine(Math.round(xPos + k),0,Math.round(xPos + k),Math.round(height));
				}
			}
			xPos += dot[x0or1];
		}
		xPos += x;

		// There is one slot per character, filled with that character's left pixel edge.
		float[] strPos = new float[code.length()]; // 印字座標の保管
		
		for(i=0;i<code.length();i++) {
			
			if (pTw) {
				if (!pKintou) {
					// Positions are recorded only when the digits will be printed at their own bar
					// offsets.
					strPos[i] = xPos;
				}
			}
			
			String c2 = code.substring(i,i+1);
			p = asc.indexOf(c2);
			chk = 0x10;
			for(j=0;j<5;j++) {
				int x0or1 = 0;
				if ((ptn[p] & (chk >> j)) != 0) {
					x0or1 = 1;
				}				
				if ((j % 2) == 0) {
					for(k=0;k<dot[x0or1];k++) {
						g.setColor(java.awt.Color.BLACK);
						g.drawLine(Math.round(xPos + k),0,Math.round(xPos + k),Math.round(height));
					}
				}
				xPos += dot[x0or1];
			}
			xPos += x;
		}

		chk = 0x10;
		for(j=0;j<5;j++) {
			int x0or1 = 0;
			if ((ptnStop & (chk >> j)) != 0) {
				x0or1 = 1;
			}				
			if ((j % 2) == 0) {
				for(k=0;k<dot[x0or1];k++) {
					g.setColor(java.awt.Color.BLACK);
					g.drawLine(Math.round(xPos + k),0,Math.round(xPos + k),Math.round(height));
				}
			}
			xPos += dot[x0or1];
		}
	
		float rotateAngle = 0;
		
		// バーコードイメージをメモリストリームに出力
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			// The JPEG raster is stretched into pWidth by pHeight at pX, pY, so both the fixed
			// 500-pixel height and the computed width are rescaled to millimetres.
			ImageIO.write(img, "jpeg", outputStream);
			
			// バーコードイメージをPDFに出力
			pdfContents.drawImage(outputStream.toByteArray(), pX, pY, pWidth, pHeight, rotateAngle, PmImgAlignType.getCenter(), PmImageSizeType.getStretch(), null, new Color("white"));
			
			if (pTw) {
				if (!pKintou) {
					// 文字列の印字
					for(i=0;i<code.length();i++) {
						// Each digit's pixel start is scaled by pWidth / xPos, where xPos now
						// holds the full raster width. The y offset is (500 + a 0.01 cm
						// conversion) × pHeight / 500.
						pdfContents.drawString(code.substring(i,i+1), fontAttr, pX + ((strPos[i] * pWidth / xPos)), pY + (height + cm.cmTo(g,0.01f)) * pHeight / height, 0, 0, PmAlignType.getCenter(), rotateAngle);
					}
				} else {
					// 文字列(均等割付印字)
					float interval = (pWidth - cm.pointTo(g,getTextFont().getSize()) - cm.cmTo(g,0.01f)) / Math.max(code.length() - 1, 1);
					for(i=0;i<code.length();i++) {
						pdfContents.drawString(code.substring(i,i+1), fontAttr, pX + (i * interval) + cm.cmTo(g, 0.05f), pY + (height + cm.cmTo(g,0.01f)) * pHeight / height, 0, 0, PmAlignType.getCenter(), rotateAngle);
					}
				}
					
			}

		} catch (IOException e) {
			// An encoding failure skips the image and the digits, but the SAMPLE mark is still
			// drawn.
			e.printStackTrace();
		}
		
		// サンプル文字列の印字
		if (!cm.getSeihin()) {
			// When getSeihin() is false, a red size-12 SAMPLE label is drawn at pY. fontAttr must
			// be set beforehand, or this line throws NullPointerException.
			PmDefFontAttr newFontAttr = PmDefFontAttr.create(fontAttr.getAttrName(), fontAttr.getName(), 12.0f, true, true, new Color("Red"), fontAttr.getUnderline(), fontAttr.getStrikeout(), null);
			pdfContents.drawString("SAMPLE", newFontAttr, pX + pWidth / 2 - newFontAttr.getSize(), pY, 0, 0, PmAlignType.getCenter(), rotateAngle);
		}
		// The Graphics2D is disposed last because the unit conversions above still used it.
		g.dispose();
			
	}

	/***************************************
	 * バーコードイメージの作成（drawDelicate）
	 ***************************************/
	private void drawDelicate() {
		// 未対応なので動作しない
	}

	/***************************************
	 * 連続印刷時のバーコードイメージの作成（drawDirect）
	 * 
	 * @param code 印字コード
	 * @param x Ｘ座標(mm)
	 * @param y Ｙ座標(mm)
	 * @param width 文字幅(mm)
	 * @param height 文字高(mm)
	 *
	 ***************************************/
	@Override
	public void drawDirect(String code, float x, float y, float width, float height) {
		// Graphics用の場合は親クラスで処理する
		if (pdfContents == null) {
			try {
				super.drawDirect(code,x,y,width,height);
			} catch (ErrMatrix2of5BadChar e) {
				e.printStackTrace();
			}
		} else {

			//***** 座標設定 *****
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));

			//***** バーコード作成処理 *****
			drawDirect();

			// The reverse rotation uses the same pivot as the rotation applied before
			// drawDirect(), restoring the page transform.
			pdfContents.rotate(getRotateAngle() * -1, PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
		}
	}
	
	private void drawDirect() {
		// 未対応なので動作しない
	}
}

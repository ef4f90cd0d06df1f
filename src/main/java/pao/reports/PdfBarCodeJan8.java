/*
 * Renders a JAN8 barcode in one of two ways: through the inherited Graphics2D drawing, or into a
 * PDF when the object is built with a PdfContents. Each public draw method first checks
 * pdfContents. When it is null, the method delegates to the superclass and prints any barcode
 * exception. Otherwise it stores its arguments in the p-prefixed fields, returns early on an empty
 * code or a non-positive size, and rotates the PDF content around (x, y + height). It then runs a
 * parameterless worker and rotates back by the negated angle. The private draw() validates the
 * code, paints the bars into a raster, embeds it as JPEG, and can add the digits and a red SAMPLE
 * mark.
 */
package pao.reports;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import pao.barcode.CheckDigit;
import pao.barcode.Common;
import pao.barcode.Jan8;
import pao.error.ErrCheckDigitBadChar;
import pao.error.ErrJAN8BadChar;
import pao.error.ErrJAN8BadLen;
import pao.error.ErrJAN8CheckDigit;

/**
 * JAN8のバーコードクラス(PDFバーコード用）
 */
public class PdfBarCodeJan8 extends Jan8 implements IBarcodeDraw {
	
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
	public PdfBarCodeJan8(Graphics2D g){
		// With this constructor pdfContents stays null, so every public method delegates to Jan8.
		super(g);
		this.pdfContents = null;
	}
	
	/**
	 * コンストラクタ（PdfContentsインスタンス指定）
	 * 
	 * @param pdfContents PdfContentsのインスタンス 
	 */
	public PdfBarCodeJan8(PdfContents pdfContents){
		// Chaining with a null Graphics2D gives the superclass no drawing target. Setting
		// pdfContents afterwards is what moves every public method onto the PDF path.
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
			// With pdfContents set, this overload does nothing. The PDF path needs the position
			// and size that only the five-argument overloads supply.
			try {
				super.draw(code);
			} catch (ErrJAN8BadChar e) {
				// Failures are printed and swallowed, so the method still returns normally.
				e.printStackTrace();
			} catch (ErrJAN8BadLen e) {
				e.printStackTrace();
			} catch (ErrCheckDigitBadChar e) {
				e.printStackTrace();
			} catch (ErrJAN8CheckDigit e) {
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
			} catch (ErrJAN8BadChar e) {
				e.printStackTrace();
			} catch (ErrJAN8BadLen e) {
				e.printStackTrace();
			} catch (ErrCheckDigitBadChar e) {
				e.printStackTrace();
			} catch (ErrJAN8CheckDigit e) {
				e.printStackTrace();
			}
		} else {
			
			//***** 引数値保管 *****
			pX = x;
			// The private draw() takes no parameters and reads the code, position and size from
			// these fields. They are written before the checks, so a rejected call still
			// overwrites the previous values.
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

				// Exceptions are caught here so that the reverse rotation below always runs. The
				// early returns above happen before the first rotation, so none leave a rotation
				// unmatched.
				draw();

			} catch (ErrJAN8BadChar e) {
				e.printStackTrace();
			} catch (ErrJAN8CheckDigit e) {
				e.printStackTrace();
			} catch (ErrJAN8BadLen e) {
				e.printStackTrace();
			} catch (ErrCheckDigitBadChar e) {
				e.printStackTrace();
			}

			// Rotating by the negated angle around the same point, converted from millimetres to
			// points, restores the content transform for whatever is drawn next.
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
				} catch (ErrJAN8BadChar e) {
					e.printStackTrace();
				} catch (ErrJAN8BadLen e) {
					e.printStackTrace();
				} catch (ErrCheckDigitBadChar e) {
					e.printStackTrace();
				} catch (ErrJAN8CheckDigit e) {
					e.printStackTrace();
				}
		} else {
			
			//***** 引数値保管 *****
			pX = x;
			// This path records minLineWidth instead of width and leaves pWidth at whatever an
			// earlier draw call set.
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
	 * @exception ErrJAN8BadChar 不正な文字が入力されたとき（バーコード化できない文字を含む場合）
	 * @exception ErrJAN8BadLen  不正な長さが入力されたとき（8桁および7桁以外の場合）
	 * @exception ErrJAN8CheckDigit 不正なチェックデジットが入力されたとき
	 * @exception ErrCheckDigitBadChar  チェックデジットが不正文字
	 ***************************************/
	private void draw() throws ErrJAN8BadChar,ErrJAN8CheckDigit,ErrJAN8BadLen,ErrCheckDigitBadChar {

		String code;
		
		// These are seven-bit module patterns indexed by digit, one table for each half. Each is
		// read from bit 0x40 down to 0x01, and a set bit paints a black module.
		int[] left = { 0x0d, 0x19, 0x13, 0x3d, 0x23, 0x31, 0x2f, 0x3b, 0x37, 0x0b };
		int[] right = { 0x72, 0x66, 0x6c, 0x42, 0x5c, 0x4e, 0x50, 0x44, 0x48, 0x74 };
		int chk;
		
		// Both flags come from the superclass. pTw turns on printing the digits. pKintou spaces
		// that text evenly and also removes the guard-bar extension.
		boolean pTw = getTextWrite();
		boolean pKintou = getTextKintou();

		Common cm = new Common();

		// チェック：もし数字以外ならエラーとして例外発行
		try {
			// Only whether the parse succeeds matters. Any string Long.parseLong rejects becomes
			// ErrJAN8BadChar before the length is examined.
			Long.parseLong(pCode);
		} catch(Exception e) {
			throw new ErrJAN8BadChar();
		}

		// チェックデジットのチェック
		if (pCode.length() == 8) {
			// An eight-digit code must end in the modulus-10 weight-3 digit computed over its
			// first seven digits. A seven-digit code gets that digit appended, so code holds
			// exactly eight characters from here on.
			CheckDigit cd = new CheckDigit();
			// モジュラス10ウエイト3のチェックデジットのチェック
			if(pCode.substring(7,8).compareTo(cd.modulus10W3(pCode.substring(0,7))) != 0) {
				throw new ErrJAN8CheckDigit();
			}
			code = pCode;
		} else if(pCode.length() == 7) {
			CheckDigit cd = new CheckDigit();
			// モジュラス10ウエイト3のチェック・デジット算出
			code = pCode + cd.modulus10W3(pCode.substring(0,7));
		} else {
			throw new ErrJAN8BadLen();
		}

		// The eight digits split four and four on either side of the centre mark.
		String codeL = code.substring(0,4);
		String codeR = code.substring(4,8);

		// バーの太さ
		float[] dot = new float[2];
		
		float xPos = 0,height;
		xPos = 0.0f;
		// The raw pHeight number plus one is used as the raster's pixel height; for example,
		// pHeight 15 gives 16 rows before any guard extension.
		height = pHeight + 1.0f;

		// バーの太さ設定
		dot[0] = 10.0f; // 細いバー
		dot[1] = 25.0f; // 太いバー

		// The width pass counts 10-pixel modules: 3 start + 4×7 left + 5 centre + 4×7 right + 3
		// stop = 67, so xPos ends at 670 pixels, the raster width.
		float longBar = 0.0f;

		// 合計幅の計算
		// スタートマーク
		for(int j=0;j<3;j++) {
			xPos += dot[0];
		}

		// 左側
		for(int i=0;i<codeL.length();i++) {
			for(int j=0;j<7;j++) {
				xPos += dot[0];
			}
		}

		// 中マーク
		for(int j=0;j<5;j++) {
			xPos += dot[0];
		}

		// 右側
		for(int i=0;i<codeR.length();i++) {
			for(int j=0;j<7;j++) {
				xPos += dot[0];
			}
		}

		// ストップマーク
		for(int j=0;j<3;j++) {
			xPos += dot[0];
		}
	     
		if (!pKintou) {
			// When the text is not evenly spaced, the start, centre and stop bars are drawn
			// longBar pixels taller than the digit bars. This value sizes the raster and is
			// recomputed against g after drawing.
			longBar = cm.cmTo(null,0.15f);
		} else {
			longBar = 0.0f;
		}
		
		// BufferedImage インスタンス生成
		BufferedImage img = new BufferedImage((int)xPos,(int)(height + longBar),BufferedImage.TYPE_INT_RGB);
		
		// Graphics2D 取得
		Graphics2D g = img.createGraphics();
		
		// ClearRect
		g.setBackground(java.awt.Color.WHITE);
		// A fresh TYPE_INT_RGB raster starts black, so clearing it to white provides the
		// background.
		g.clearRect(0,0,(int)xPos,(int)(height + longBar));
		
		// 実際の印刷処理（各バー毎）
		xPos = 0.0f;

		// スタートマークの印刷
		float[] strPos = new float[code.length()+1]; // 印字座標の保管
		// strPos records the left pixel edge of each printed digit. strIdx advances once per
		// digit, and only when digits are printed without even spacing.
		int strIdx = 0;

		for(int j=0;j<3;j++) {
			int x0or1 = 0;

			// Each black module is filled by drawing one vertical line per pixel column. With only
			// j = 0 and 2 painted, the start mark reads black, white, black.
			for(int k=0;k<dot[x0or1];k++) {
				// 偶数の場合のみ線を引く
				if ((j % 2) == 0) {
					g.setColor(java.awt.Color.BLACK);
					g.drawLine(Math.round(xPos + k),0,Math.round(xPos + k),Math.round(height + longBar));
				}
			}
			xPos += dot[x0or1];
		}

		// 左側の印刷
		for(int i=0;i<codeL.length();i++) {
			if (pTw && !pKintou) {
				strPos[strIdx++] = xPos;
			}
			// Each digit indexes the pattern table, and chk >> j steps from 0x40 at j = 0 to 0x01
			// at j = 6, drawing modules left to right from the high bit.
			int c = Integer.parseInt(codeL.substring(i,i+1));
			chk = 0x40;
			for(int j=0;j<7;j++) {
				// 黒の場合のみ線を引く
				if ((left[c] & (chk >> j)) != 0) {
					for(int k=0;k<dot[0];k++) {
						g.setColor(java.awt.Color.BLACK);
						// Digit bars stop at height, while guard bars extend to height + longBar.
						g.drawLine(Math.round(xPos + k),0,Math.round(xPos + k),Math.round(height));
					}
				}
				xPos += dot[0];
			}
		}
		
		// 中マークの印刷
		for(int j=0;j<5;j++) {
			// In the centre mark only positions 1 and 3 are black: white, black, white, black,
			// white.
			int x0or1 = 0;
			// 奇数の場合のみ線を引く
			if ((j % 2) != 0) {
				for(int k=0;k<dot[x0or1];k++) {
					g.setColor(java.awt.Color.BLACK);
					g.drawLine(Math.round(xPos + k),0,Math.round(xPos + k),Math.round(height + longBar));
				}
			}
			xPos += dot[x0or1];
		}
		
	    // 右側の印刷
		for(int i=0;i<codeR.length();i++) {
			// Right-half positions continue in strPos after the four left ones, so strPos[4] to
			// strPos[7] belong to codeR.
			if (pTw && !pKintou) {
				strPos[strIdx++] = xPos;
			}
			int c = Integer.parseInt(codeR.substring(i,i+1));
			chk = 0x40;
			for(int j=0;j<7;j++) {
				// 黒の場合のみ線を引く
				if ((right[c] & (chk >> j)) != 0) {
					for(int k=0;k<dot[0];k++) {
						g.setColor(java.awt.Color.BLACK);
						g.drawLine(Math.round(xPos + k),0,Math.round(xPos + k),Math.round(height));
					}
				}
				xPos += dot[0];
			}
		}

		// ストップマークの印刷
		for(int j=0;j<3;j++) {
			// The stop mark mirrors the start mark, with black at j = 0 and 2.
			int x0or1 = 0;
			// 偶数の場合のみ線を引く
			if ((j % 2) == 0) {
				for(int k=0;k<dot[x0or1];k++) {
					g.setColor(java.awt.Color.BLACK);
					g.drawLine(Math.round(xPos + k),0,Math.round(xPos + k),Math.round(height + longBar));
				}
			}
			xPos += dot[x0or1];
		}

		// ガードバーの延長分をGraphics2D基準で再計算
		if (!pKintou) {
			// longBar is recomputed using the raster's Graphics2D and then added to pHeight as the
			// printed image height.
			longBar = cm.cmTo(g,0.15f);
		} else {
			longBar = 0.0f;
		}
		
		float rotateAngle = 0;
		
		// バーコードイメージをメモリストリームに出力
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			// The raster travels to the PDF as JPEG bytes, and drawImage stretches it into pWidth
			// by pHeight + longBar at pX, pY.
			ImageIO.write(img, "jpeg", outputStream);
			
			// バーコードイメージをPDFに出力
			pdfContents.drawImage(outputStream.toByteArray(), pX, pY, pWidth, pHeight + longBar, rotateAngle, PmImgAlignType.getCenter(), PmImageSizeType.getStretch(), null, new Color("white"));
			
			if (pTw) {
				if (!pKintou) {
					// 文字列の印字
					for(int i=0;i<code.length();i++) {
						// xPos now holds the full 670 pixels, so pWidth / xPos converts pixel
						// positions to millimetres. For example, the first left digit sits at
						// pixel 30, which with pWidth 67 maps to pX + 3.
						pdfContents.drawString(code.substring(i,i+1), fontAttr, pX + (strPos[i] * pWidth / xPos), pY + (height + cm.cmTo(g,0.01f)) * pHeight / height, 0, 0, PmAlignType.getCenter(), rotateAngle);
					}
				} else {
					// 文字列(均等割付印字)
					float interval = (pWidth - cm.pointTo(g,getTextFont().getSize()) - cm.cmTo(g,0.1f)) / (code.length() - 1);
					for(int i=0;i<code.length();i++) {
						pdfContents.drawString(code.substring(i,i+1), fontAttr, pX + (i * interval) + cm.cmTo(g, 0.05f), pY + (height + cm.cmTo(g,0.01f)) * pHeight / height, 0, 0, PmAlignType.getCenter(), rotateAngle);
					}
				}
					
			}

		} catch (IOException e) {
			// An encoding failure skips the image and the digits, but the SAMPLE mark below is
			// still drawn.
			e.printStackTrace();
		}

		// サンプル文字列の印字
		if (!cm.getSeihin()) {
			// When getSeihin() is false, a red size-12 SAMPLE label derived from fontAttr is drawn
			// at pY. fontAttr must be set through setTextFontAttr first, or this line throws
			// NullPointerException.
			PmDefFontAttr newFontAttr = PmDefFontAttr.create(fontAttr.getAttrName(), fontAttr.getName(), 12.0f, true, true, new Color("Red"), fontAttr.getUnderline(), fontAttr.getStrikeout(), null);
			pdfContents.drawString("SAMPLE", newFontAttr, pX + pWidth / 2 - newFontAttr.getSize(), pY, 0, 0, PmAlignType.getCenter(), rotateAngle);
		}
		// The raster's Graphics2D is released only here because the cm and point conversions above
		// still needed it.
		g.dispose();

	}

	/***************************************
	 * バーコードイメージの作成（drawDelicate）
	 ***************************************/
	private void drawDelicate() {
		// 未対応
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
			} catch (ErrJAN8BadChar e) {
				e.printStackTrace();
			} catch (ErrJAN8BadLen e) {
				e.printStackTrace();
			} catch (ErrCheckDigitBadChar e) {
				e.printStackTrace();
			} catch (ErrJAN8CheckDigit e) {
				e.printStackTrace();
			}
		} else {
			
			//***** 座標設定 *****
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
			
			//***** バーコード作成処理 *****
			drawDirect();
			
			// This path stores no arguments and runs no checks before rotating; it only brackets
			// drawDirect() with a matching rotation pair.
			pdfContents.rotate(getRotateAngle() * -1, PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
		}
	}
	
	private void drawDirect() {
		// 未対応
	}
			
}

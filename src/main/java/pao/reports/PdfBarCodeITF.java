/*
 * Draws ITF barcodes, digits only and encoded in pairs, either through the inherited ITF
 * Graphics2D drawing or, when constructed with PdfContents, into a PDF. On the PDF path,
 * draw(String, x, y, width, height) stores the box in fields, rotates pdfContents about the
 * bottom-left corner, and calls the private draw(); afterwards it rotates back with the negated
 * angle. The private draw() validates the digits, pads to an even length, measures and then paints
 * a start pattern, interleaved pairs and a stop pattern. It writes the result as a JPEG stretched
 * into the box and places each digit under the bars, scaled from image units to the box width.
 */
package pao.reports;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import pao.barcode.Common;
import pao.barcode.ITF;
import pao.error.ErrITFBadChar;

/**
 * ITF バーコード生成クラス
 * PDFレポート作成からバーコード印刷クラス
 * ITFクラス出力イメージを作成し
 * PdfContentsクラスのjpegデータ形式にて出力する。
 */
class PdfBarCodeITF extends ITF implements IBarcodeDraw {

	/**
	 * Null routes every public method to the inherited ITF drawing; non-null routes to the PDF
	 * branches.
	 */
	private PdfContents pdfContents = null;			// PDFコンテンツクラス
	private PmDefFontAttr fontAttr = null;		// フォント

	/**
	 * Set and checked only by drawDelicate; the PDF draw path uses pWidth.
	 */
	private float pMinLineWidth = 2.0f;			// 太さ

		/// <summary>バーコードコード内容</summary>
		private String pCode = "";
		/// <summary>X座標</summary>
		private float pX = 0.0f;
		/// <summary>Y座標</summary>
		private float pY = 0.0f;
		/// <summary>高さ（点）</summary>
		private float pHeight;
		/// <summary>幅（点）</summary>
		private float pWidth;

	public PdfBarCodeITF(Graphics2D g){
		super(g);
		this.pdfContents = null;
	}
	
	/**
	 * Passes null to the Graphics2D constructor, then sets pdfContents so the PDF branches run.
	 */
	public PdfBarCodeITF(PdfContents contents){
		this((Graphics2D)null); //Java2DのGraphics2Dオブジェクトを関連付けしない
		this.pdfContents = contents;
	}

	public PmDefFontAttr getTextFontAttr(){
		return this.fontAttr;
	}
	public void setTextFontAttr(PmDefFontAttr value){
		this.fontAttr = value;
	}

	/**
	 * バーコードの描画 (最小描画サイズを1ドットとして描画します。)
	 */
	public void draw(String code) {
		// PDFへの描画処理
		if(this.pdfContents == null) {
			// Only this branch draws; with pdfContents set, the call does nothing.
			try {
				super.draw(code);
			}catch(ErrITFBadChar e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * バーコードの描画 (最小描画サイズを1ドットとして描画します。)
	 * @param code			バーコードパターン
	 * @param x				印字位置（X座標[mm]）
	 * @param y				印字位置（Y座標[mm]）
	 * @param width			印字幅
	 * @param height		印字高
	 */
	public void draw(String code, float x, float y, float width, float height) {
		// PDFへの描画処理
		if(this.pdfContents == null) {
			try {
				super.draw(code, x, y, width, height);
			}catch(ErrITFBadChar e) {
				e.printStackTrace();
			}
		}else {
			pX = x;
			pY = y;
			pCode = code;
			pWidth = width;
			pHeight = height;
			//
			if (pCode.compareTo("") == 0) return;
			// Returning before the first rotate keeps the rotations paired.
			if (pHeight <= 0f) return;
			if (pWidth <= 0f) return;

			// まず、画像を描画するポジションまで回転
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));

			// バーコードを描画する。
			try {
				// Catching inside keeps the undoing rotate below reachable when the digits are
				// rejected.
				draw();
			}catch(ErrITFBadChar e) {
				e.printStackTrace();
			}

			// 回転を戻す
			pdfContents.rotate(getRotateAngle() * -1, PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
		}
	}

	/**
	 * バーコードの描画 (最小描画サイズ = 引数)
	 * @param code			バーコードパターン
	 * @param x				印字位置（X座標[mm]）
	 * @param y				印字位置（Y座標[mm]）
	 * @param minLineWidth	最小値
	 * @param height		印字高
	 */

	public void drawDelicate(String code, float x, float y, float minLineWidth, float height) {
		// PDFへの描画処理
		if(this.pdfContents == null) {
			try {
				super.drawDelicate(code, x, y, minLineWidth, height);
			}catch(ErrITFBadChar e) {
				e.printStackTrace();
			}
		}else {
			pX = x;
			pY = y;
			pCode = code;
			pMinLineWidth = minLineWidth;
			pHeight = height;
			//
			if (pCode.compareTo("") == 0) return;
			if (pHeight <= 0f) return;
			// A zero or negative minimum width returns before rotating.
			if (pMinLineWidth <= 0f) return;

			// まず、画像を描画するポジションまで回転
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));

			// バーコードを描画する。
			drawDelicate();

			// 回転を戻す
			pdfContents.rotate(getRotateAngle() * -1, PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
		}
	}

	/**
	 * Uses abstract pixel units (narrow 10, wide 25, height 500), with the final size coming from
	 * the stretch into pWidth by pHeight. fontAttr must be set beforehand, since the SAMPLE mark
	 * dereferences it.
	 */
	private void draw() throws ErrITFBadChar {
		boolean pTw = getTextWrite();
		boolean pKintou = getTextKintou();

		Common cm = new Common();

		String code = pCode;

		try{
			// Anything Long.parseLong rejects, including an empty string and digit runs too long
			// for a long, becomes ErrITFBadChar.
			Long.parseLong(pCode);
		}catch (Exception ex) {
			throw new ErrITFBadChar();
		}

		//桁数チェック
		if((code.length() % 2)!=0) {
			// Digits are encoded two at a time, so an odd count gets a leading zero: "12345"
			// becomes "012345", and that zero is also printed as text.
			code = "0" + code;
		}

		//末尾チェックデジットは付けない

		String asc = "0123456789";

		int ptn[] = {
				0x006,0x011,0x009,0x018,
				0x005,0x014,0x00C,0x003,
				0x012,0x00A
		};

		float height = 500.0f;
		float x0 = 10.0f;
		float x1 = 25.0f;
		float[] dot = {x0, x1};

		//Graphics2Dでイメージを作成する
		//スタート

		float xPos = 0;
		int i=0,j=0;
		// The start pattern is four narrow elements, 4*10 = 40 units.
		for(j=0; j<4; j++) {
			int x0or1 = 0;
			xPos += dot[x0or1];
		}

		for(i=0; i<code.length(); i+=2) {
			String c1 = code.substring(i,i+1);
			String c2 = code.substring(i+1,i+2);

			int p1 = asc.indexOf(c1);
			int p2 = asc.indexOf(c2);
			// parseLong also takes a sign and other scripts' digits, which have no pattern.
			if(p1==-1 || p2==-1) throw new ErrITFBadChar();

			int chk = 16;
			// The leading 1 is a sentinel bit. After 10 shifts it sits at bit 10 (1024), and the
			// 0x3FF mask removes it, leaving exactly 10 element bits.
			int ptnAll = 1;
			// Interleaves the two digits: bits of the first digit fill the even positions (bars)
			// and bits of the second fill the odd positions (spaces), each read most significant
			// first from a 5-bit pattern.
			for(j=0; j<5; j++) {
				int x0or1 = 0;
				if((ptn[p1]&(chk>>j))!=0) {
					x0or1 = 1;
				}
				ptnAll<<=1;
				ptnAll+=x0or1;

				x0or1 = 0;
				if((ptn[p2]&(chk>>j))!=0) {
					x0or1 = 1;
				}

				ptnAll<<=1;
				ptnAll+=x0or1;
			}

			ptnAll &= 0x3FF;

			chk = 512;

			for(j=0; j<10; j++) {
				int x0or1 = 0;
				if((ptnAll&(chk>>j))!=0) {
					x0or1 = 1;
				}
				xPos += dot[x0or1];
			}
		}

		// The stop pattern is one wide element and then two narrow ones, 25+10+10 = 45 units.
		for(j=0; j<3; j++) {
			int x0or1 = 0;
			if(j==0) {
				x0or1 = 1;
			}

			xPos += dot[x0or1];
		}

		// The image width is the measured total truncated to int; the painting pass below must
		// walk the same elements to fill it.
		BufferedImage img = new BufferedImage((int)xPos,(int)height,BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setBackground(java.awt.Color.WHITE);

		g.clearRect(0,0,(int)xPos,(int)height);

		xPos = 0;
		for(j=0; j<4; j++) {
			int x0or1 = 0;
			// Start bars are j = 0 and 2; odd elements stay white.
			if((j%2)==0) {
				for(int k=0; k<dot[x0or1]; k++) {
					g.setColor(java.awt.Color.BLACK);
					g.drawLine(Math.round(xPos+k),0,Math.round(xPos+k),Math.round(height));
				}
			}
			xPos += dot[x0or1];
		}

		float[] strPos = new float[code.length()];

		int strIdx = 0;
		float svXPos = 0;

		// Each pair records its own left edge for its first digit, and the midpoint of the
		// previous pair for that pair's second digit. Example: pairs starting at 40 and 240 and
		// ending at 440 give 40, 140, 240, 340, where the last value comes from the step after the
		// loop.
		for(i=0; i<code.length(); i+=2) {
			if(pTw==true && pKintou==false) {
				//文字印字位置の設定
				if(i>0) {
					strPos[strIdx++] = svXPos + ((xPos - svXPos) / 2);
				}
				strPos[strIdx++] = xPos;
				svXPos = xPos;
			}

			String c1 = code.substring(i,i+1);
			String c2 = code.substring(i+1,i+2);

			int p1 = asc.indexOf(c1);
			int p2 = asc.indexOf(c2);

			int chk = 16;
			int ptnAll = 1;
			for(j=0; j<5; j++) {
				int x0or1 = 0;
				if((ptn[p1]&(chk>>j))!=0) {
					x0or1 = 1;
				}

				ptnAll <<= 1;
				ptnAll += x0or1;

				x0or1 = 0;
				if((ptn[p2]&(chk>>j))!=0) {
					x0or1 = 1;
				}

				ptnAll <<= 1;
				ptnAll += x0or1;
			}

			ptnAll &= 0x3FF;
			chk = 512;

			for(j=0; j<10; j++) {
				int x0or1 = 0;
				if((ptnAll&(chk>>j))!=0) {
					x0or1 = 1;
				}

				// Even elements are bars painted as one-pixel vertical lines; odd elements are
				// spaces.
				if(((j%2)==0)) {
					for(int k=0; k<dot[x0or1]; k++) {
						g.setColor(java.awt.Color.BLACK);
						g.drawLine(Math.round(xPos+k),0,Math.round(xPos+k),Math.round(height));
					}
				}

				xPos += dot[x0or1];
			}
		}

		// Fills the final slot, so strIdx ends at code.length() and every digit has a position.
		if(pTw==true && pKintou==false) {
			//文字印字位置の設定(終端)
			strPos[strIdx++] = svXPos + ((xPos - svXPos) / 2);
		}

		//ストップの出力
		for(j=0; j<3; j++) {
			int x0or1 = 0;
			if(j==0) {
				x0or1 = 1;
			}

			if(((j%2)==0)) {
				for(int k=0; k<dot[x0or1]; k++) {
					g.setColor(java.awt.Color.BLACK);
					g.drawLine(Math.round(xPos+k),0,Math.round(xPos+k),Math.round(height));
				}
			}

			xPos += dot[x0or1];
		}

		// Zero because pdfContents was already rotated by the caller.
		float rotateAngle = 0.0f;

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "jpeg", outputStream);
			byte[] imageData = outputStream.toByteArray();

			pdfContents.drawImage(imageData, pX, pY,
					pWidth, pHeight, rotateAngle,
					PmImgAlignType.getCenter(), PmImageSizeType.getStretch(),
					null, new Color("white"));

			if(pTw) {
				Font textFont = getTextFont();
				if(pKintou==false) {
					// x is scaled by pWidth/xPos from image units; y is just below the image
					// bottom, offset by cm.cmTo(g, 0.01f) scaled by pHeight/height.
					for(i=0; i<code.length(); i++) {
						//文字の印字
						pdfContents.drawString(code.substring(i,i+1),fontAttr,
								(pX+(strPos[i]*pWidth/xPos)),
								(pY+((height + cm.cmTo(g,0.01f)) * pHeight / height)),
								0,0,
								PmAlignType.getCenter(),
								rotateAngle);
					}
				} else {
					// After padding, the length is even and at least 2, so the divisor is at least
					// 1.
					float interval = (pWidth - cm.pointTo(g,textFont.getSize()) - cm.cmTo(g,0.01f)) / (code.length() - 1);
					for(i=0; i<code.length(); i++) {
						pdfContents.drawString(code.substring(i,i+1),fontAttr, (pX+(i*interval)+cm.cmTo(g,0.05f)),
								(pY+((height + cm.cmTo(g,0.01f)) * pHeight / height)),0,0, PmAlignType.getCenter(),
								rotateAngle);
					}
				}
			}
		}catch(IOException e) {
			// A failed JPEG write skips the image and text, but the SAMPLE mark is still drawn.
			e.printStackTrace();
		}

		//試印時
		if(cm.getSeihin() == false) {
			// When cm.getSeihin() is false, a red, size-12 copy of fontAttr prints SAMPLE at pY,
			// left of the box centre by the font size.
			PmDefFontAttr newFontAttr = PmDefFontAttr.create(fontAttr.getAttrName(),
					fontAttr.getName(),12,true,true,new Color("Red"),fontAttr.getUnderline(),
					fontAttr.getStrikeout(),null);
			//"SAMPLE"と出力
			pdfContents.drawString("SAMPLE",newFontAttr,(pX+pWidth/2)-newFontAttr.getSize(),pY,0,0,
						PmAlignType.getCenter(),rotateAngle);
		}
		g.dispose();
	}
	

	private void drawDelicate(){

	}

	/**
	 * バーコードの描画 (最小描画サイズを変換せずそのまま出力します。)
	 * @param code			バーコードパターン
	 * @param x				印字位置（X座標[mm]）
	 * @param y				印字位置（Y座標[mm]）
	 * @param width			印字幅
	 * @param height		印字高
	 */
	public void drawDirect(String code, float x, float y, float width, float height) {
			// PDFへの描画処理
			if(this.pdfContents == null) {
				// Only this branch draws with the arguments; the PDF branch uses them as the
				// rotation pivot.
				try {
					super.drawDirect(code, x, y, width, height);
				}catch(ErrITFBadChar e) {
					e.printStackTrace();
				}
			}else {
				// まず、画像を描画するポジションまで回転
				pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));

				// バーコードを描画する。
				drawDirect();

				// 回転を戻す
				pdfContents.rotate(getRotateAngle() * -1, PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));
			}
	}

	private void drawDirect(){
		
	}

}

/*
 * Draws Code39 barcodes in one of two ways, chosen by which constructor was used: with a
 * Graphics2D, every public draw method passes straight to the inherited Code39 drawing; with
 * PdfContents, the draw(String, x, y, width, height) path renders into the PDF. On that path the
 * public method stores the position and size in fields, rotates pdfContents about the box's
 * bottom-left corner, and calls the private draw(). The private draw() builds a raster of the
 * bars, writes it as JPEG, stretches it into the stored box and places the characters under it.
 * The caller then rotates pdfContents back. Because the rotation lives in pdfContents, each rotate
 * must be matched by the opposite rotate about the same pivot.
 */
package pao.reports;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import pao.barcode.Code39;
import pao.barcode.Common;
import pao.error.ErrCode39BadChar;

/**
 * Code39 バーコード生成クラス
 * PDFレポート作成からバーコード印刷クラス
 * BarcodeCode39クラス出力イメージを作成し
 * PdfContentsクラスのjpegデータ形式にて出力する。
 */
class PdfBarCodeCode39 extends Code39 implements IBarcodeDraw
{
	
	/**
	 * Null selects the inherited Graphics2D drawing in every public method; non-null selects the
	 * PDF branches.
	 */
	private PdfContents pdfContents = null;			// PDFコンテンツクラス
	private PmDefFontAttr fontAttr = null;		// フォント

	/**
	 * Written and checked only by drawDelicate; the PDF draw path sizes bars from pWidth instead.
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
	
	public PdfBarCodeCode39(Graphics2D g){
		super(g);
		this.pdfContents = null;
	}
	
	/**
	 * Chains to the Graphics2D constructor with null, then sets pdfContents, so the PDF branches
	 * are taken.
	 */
	public PdfBarCodeCode39(PdfContents contents) {
		this((Graphics2D)null); //Java2DのGraphics2Dオブジェクトを関連付けしない
		this.pdfContents = contents;
	}

	public PmDefFontAttr getTextFontAttr(){
		return fontAttr;
	}
	public void setTextFontAttr(PmDefFontAttr value){
		fontAttr = value;
	}
	
	/**
	 * バーコードの描画 (最小描画サイズ = 1dot)
	 */
	public void draw(String code) {
		// PDFへの描画処理
		if(this.pdfContents == null) {
			// Only the Graphics2D branch draws here; with pdfContents set there is no box to place
			// the image in, so the call does nothing.
			try {
				super.draw(code);
			}catch(ErrCode39BadChar e) {
				// A character Code39 cannot encode is printed and swallowed; callers never see the
				// exception.
				e.printStackTrace();
			}
		}
	}

	/**
	 * バーコードの描画 (最小描画サイズ = 1dot)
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
			}catch(ErrCode39BadChar e) {
				e.printStackTrace();
			}
		}else {
			// The private draw() takes no parameters and reads these fields, so they must be set
			// before it is called.
			pX = x;
			pY = y;
			pCode = code;
			pWidth = width;
			pHeight = height;
			//
			if (pCode.compareTo("") == 0) return;
			// These guards, together with the empty-code check, return before the first rotate, so
			// pdfContents is never left rotated.
			if (pHeight <= 0f) return;
			if (pWidth <= 0f) return;

			// The pivot is the bottom-left corner (x, y + height) in points. The second rotate
			// call must use the same angle and pivot to undo the first.
			// まず、画像を描画するポジションまで回転
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y) + PdfContents.mm2point(height));

			// バーコードを描画する。
			try {
				// Catching here rather than outside guarantees the undoing rotate below still runs
				// after a bad character.
				draw();
			}catch(ErrCode39BadChar e) {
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
			}catch(ErrCode39BadChar e) {
				e.printStackTrace();
			}
		}else {
			pX = x;
			pY = y;
			pCode = code;
			pMinLineWidth = minLineWidth;
			pHeight = height;

			if (pCode.compareTo("") == 0) return;
			if (pHeight <= 0f) return;
			// A zero or negative minimum width stops here, before any rotation.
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
	 * Works in abstract pixel units (narrow 10, wide 25, height 500) and relies on the stretch
	 * into pWidth by pHeight for the final scale. Because of this, text positions are converted by
	 * multiplying by pWidth/xPos. fontAttr must have been set before this call, since it is
	 * dereferenced both for the text and for the SAMPLE mark.
	 */
	private void draw() throws ErrCode39BadChar {
		boolean pTw = getTextWrite();
		boolean pKintou = getTextKintou();
		boolean dispStartStopCode = getDispStartStopCode();

		Common cm = new Common();

		// Example: "ab1" becomes "*AB1*", with asterisks as the start and stop characters.
		String code = "*" + pCode.toUpperCase() + "*";

		float height = 500f;
		float x0 = 10.0f;
		float x1 = 25.0f;
		float[] dot = {x0, x1};

		String asc = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ-. *$/+%";
		int ptn[] = {
				0x121,0x061,0x160,0x031,0x130,0x070,0x025,0x124,
				0x064,0x034,0x109,0x049,0x148,0x019,0x118,0x058,
				0x00D,0x10C,0x04C,0x01C,0x103,0x043,0x142,0x013,
				0x112,0x052,0x007,0x106,0x046,0x016,0x181,0x0C1,
				0x1c0,0x091,0x190,0x0D0,0x085,0x184,0x0C4,0x094,
				0x0A8,0x0A2,0x08A,0x02A
		};


		//Graphics2Dでイメージを作成する
		float xPos = 0;
		// This first pass only measures width. Each character's pattern is read as 9 bits, most
		// significant first; a set bit adds dot[1], a clear bit adds dot[0], and 20 is added as
		// the gap. A pattern with 3 set bits adds 3*25 + 6*10 + 20 = 155.
		for(int i=0; i<code.length(); i++) {
			String c = code.substring(i,i+1);
			int p = asc.indexOf(c);
			// Any character not in asc throws before the image is allocated.
			if(p==-1) throw new ErrCode39BadChar(c);

			int chk = 256;
			for(int j=0; j<9; j++) {
				int x0or1 = 0;
				if((ptn[p]&(chk>>j))!=0) {
					x0or1 = 1;
				}
				xPos += dot[x0or1];
			}
			xPos += x0*2;
		}

		BufferedImage img = new BufferedImage((int)xPos,(int)height,BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setBackground(java.awt.Color.WHITE);

		g.clearRect(0,0,(int)xPos,(int)height);

		int posStart = 0;
		int posStop = code.length();
		float[] strPos = new float[code.length()];

		// With start and stop hidden, the text loops skip the asterisks, and strPos holds two
		// fewer entries, starting at code index 1.
		if(dispStartStopCode==false) {
			posStart = 1;
			posStop = code.length()-1;
			strPos = new float[code.length()-2];
		}

		xPos = 0;
		int strIdx = 0;
		for(int i=0; i<code.length(); i++) {
			// Left edges are recorded only for text that is not evenly spaced; the even-spacing
			// branch computes its own positions.
			if(pTw==true && pKintou==false) {
				if(i>=posStart && i<posStop) {
					strPos[strIdx++] = xPos;
				}
			}

			String c = code.substring(i,i+1);
			int p = asc.indexOf(c);
			int chk = 256;

			for(int j=0; j<9; j++) {
				int x0or1 = 0;
				if((ptn[p]&(chk>>j))!=0) {
					x0or1 = 1;
				}

				// Even elements are bars and odd elements are spaces left white; each bar is
				// painted as dot-many vertical lines, each one pixel wide.
				if(((j%2)==0)) {
					for(int k=0; k<dot[x0or1]; k++) {
						g.setColor(java.awt.Color.BLACK);
						g.drawLine(Math.round(xPos+k),0,Math.round(xPos+k),Math.round(height));
					}
				}

				xPos += dot[x0or1];
			}

			xPos += x0*2;
		}

		// Zero because the caller has already rotated pdfContents for the whole barcode.
		float rotateAngle = 0.0f;

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "jpeg", outputStream);
			byte[] imageData = outputStream.toByteArray();

			// Example: a strPos of 155 in an image 775 wide, stretched to pWidth 50, puts the
			// character at pX + 10. The y value sits just below the image bottom, offset by
			// cm.cmTo(g, 0.01f) scaled by pHeight/height.
			pdfContents.drawImage(imageData, pX, pY,
					pWidth, pHeight, rotateAngle,
					PmImgAlignType.getCenter(), PmImageSizeType.getStretch(),
					null, new Color("white"));

			if(pTw) {
				Font textFont = getTextFont();
				if(pKintou==false) {
					for(int i=posStart; i<posStop; i++) {
						if(dispStartStopCode==true) {
							pdfContents.drawString(code.substring(i,i+1),fontAttr,
									(pX+(strPos[i]*pWidth/xPos)),
									(pY+((height+cm.cmTo(g,0.01f))*pHeight/height)),
									0,0,
									PmAlignType.getCenter(),
									rotateAngle);
						}else{
							// The index is i-1 because strPos starts at code index 1 when start
							// and stop are hidden.
							pdfContents.drawString(code.substring(i,i+1),fontAttr,
									(pX+(strPos[i-1]*pWidth/xPos)),
									(pY+((height+cm.cmTo(g,0.01f))*pHeight/height)),
									0,0,
									PmAlignType.getCenter(),
									rotateAngle);
						}
					}
				}else{
					if(dispStartStopCode==true) {
						float interval = (pWidth - cm.pointTo(g,textFont.getSize()) - cm.cmTo(g,0.1f)) / (code.length() - 1);
						for(int i=posStart; i<posStop; i++) {
							pdfContents.drawString(code.substring(i,i+1),fontAttr,
									(pX+(i*interval)+cm.cmTo(g,0.05f)),
									(pY+((height+cm.cmTo(g,0.01f))*pHeight/height)),
									0,0,
									PmAlignType.getCenter(),
									rotateAngle);
						}
					}else{
						// The divisor is at least 1: "*A*" gives 3-2-1 = 0, which Math.max raises
						// to 1.
						float interval = (pWidth - cm.pointTo(g,textFont.getSize()) - cm.cmTo(g,0.1f)) / Math.max(code.length()-2 - 1, 1);
						for(int i=posStart; i<posStop; i++) {
							pdfContents.drawString(code.substring(i,i+1),fontAttr,
									(pX+((i-1)*interval)+cm.cmTo(g,0.05f)),
									(pY+((height+cm.cmTo(g,0.01f))*pHeight/height)),
									0,0,
									PmAlignType.getCenter(),
									rotateAngle);
						}
					}
				}
			}

			
		}catch(IOException e) {
			// On a JPEG write failure, the image and text are skipped, but the SAMPLE mark below
			// is still drawn.
			e.printStackTrace();
		}

		//試印時
		if(cm.getSeihin() == false) {
			// When cm.getSeihin() is false, builds a red, size-12 copy of fontAttr that keeps its
			// underline and strikeout settings. SAMPLE is then drawn at pY, left of the box centre
			// by the font size.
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
	 * バーコードの描画 (最小描画サイズは変換せずそのまま描画します。)
	 * @param code			バーコードパターン
	 * @param x				印字位置（X座標[mm]）
	 * @param y				印字位置（Y座標[mm]）
	 * @param width			印字幅
	 * @param height		印字高
	 */
	public void drawDirect(String code, float x, float y, float width, float height) {
		// PDFへの描画処理
		if(this.pdfContents == null) {
			// Only this branch draws with x, y, width and height; the PDF branch uses them as the
			// rotation pivot.
			try {
				super.drawDirect(code, x, y, width, height);
			}catch(ErrCode39BadChar e) {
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

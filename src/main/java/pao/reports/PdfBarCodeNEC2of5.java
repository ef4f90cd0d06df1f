/*
 * Renders an NEC 2-of-5 barcode either through the inherited Graphics2D drawing or, when built
 * with a PdfContents, into a PDF page. In PDF mode the public draw checks its arguments and stores
 * them in the p-prefixed fields. It then rotates the page around (x, y + height) in points, calls
 * the private draw() and rotates back. The private draw() measures the bar widths in a first pass
 * and paints black bars on a white BufferedImage in a second pass. It then embeds the image as
 * JPEG stretched into the box and can write the digits underneath and a SAMPLE mark.
 */
package pao.reports;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import pao.barcode.Common;
import pao.barcode.NEC2of5;
import pao.error.ErrNEC2of5BadChar;

/**
 * PDF用のNEC2of5バーコード描画[Graphics2D か PdfContents のどちらかを使う]
 */
public class PdfBarCodeNEC2of5 extends NEC2of5 implements IBarcodeDraw {
	/**
	 * Non-null selects PDF mode in every public draw method; with null those methods delegate to
	 * the NEC2of5 superclass.
	 */
	private PdfContents pdfContents = null;
	/**
	 * Text font for PDF mode; the SAMPLE mark also copies its name and attributes, so it needs to
	 * be set before a PDF draw that reaches that mark.
	 */
	private PmDefFontAttr fontAttr = null;
	/**
	 * Only tested for being positive in drawDelicate; defaults to 2.
	 */
	private float pMinLineWidth = 2;
	//draw()とdrawDelicate()のパラメータを引き継ぐための変数
	private String pCode = "";
	/**
	 * Position and size in the caller's units (documented as mm); the private draw() reads these
	 * fields instead of taking parameters, so the public method has to assign them before calling
	 * it.
	 */
	private float pX = 0;
	private float pY = 0;
	private float pHeight;
	private float pWidth;

	/**
	 * BarCode APIフレームワークを使う
	 * @param g           Graphics2D
	 */
	public PdfBarCodeNEC2of5(Graphics2D g) {
		super(g);
		this.pdfContents = null;
	}

	/**
	 * PDF APIフレームワークを使う
	 * @param pdfC           PdfContents
	 */
	public PdfBarCodeNEC2of5(PdfContents pdfC) {
		// The cast picks the Graphics2D constructor, since a bare null would match both
		// constructors; the draw methods here skip the superclass whenever pdfContents is set.
		this((Graphics2D) null);
		this.pdfContents = pdfC;
	}

	/**
	 * バーコードの下に表示する文字のフォント属性 [PDF APIフレームワークを使う時だけ有効]
	 * @return
	 */
	public PmDefFontAttr getTextFontAttr() {
		return fontAttr;
	}

	/**
	 * バーコードの下に表示する文字のフォント属性 [PDF APIフレームワークを使う時だけ有効]
	 * @param fontAttr
	 */
	public void setTextFontAttr(PmDefFontAttr fontAttr) {
		this.fontAttr = fontAttr;
	}

	/**
	 * 一番単純な格納 [PDF API を使う時は何もしない]
	 * @param code
	 */
	@Override
	public void draw(String code) {
		if (this.pdfContents == null) {
			//Graphics2D API を使う
			try {
				super.draw(code);
			} catch (ErrNEC2of5BadChar e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 図形確定
	 * @param code           置き換え文字
	 * @param x           X位置(mm)
	 * @param y           Y位置(mm)
	 * @param width         幅(mm)
	 * @param height        高さ
	 */
	@Override
	public void draw(String code, float x, float y, float width, float height) {
		if (this.pdfContents == null) {
			//Graphics2D API を使う
			try {
				super.draw(code, x, y, width, height);
			} catch (ErrNEC2of5BadChar e) {
				e.printStackTrace();
			}
		} else {
			//PDF API を直接使う
			pX = x;
			pY = y;
			pCode = code;
			pWidth = width;
			pHeight = height;
			// 空なら何もしない
			if (pCode.compareTo("") == 0) {
				return;
			}
			// 印字高さが0以下の場合は何もしない
			if (pHeight <= 0) {
				return;
			}
			// 印字幅が0以下の場合は何もしない
			if (pWidth <= 0) {
				return;
			}
			// The page is rotated around (x, y + height) converted from mm to points, and the same
			// angle is negated afterwards so later content on this PdfContents is unaffected; the
			// inner draw itself uses angle 0.
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y)
					+ PdfContents.mm2point(height));
			// A character outside 0-9 throws before anything is drawn; the exception is only
			// printed, and the reverse rotation below still runs.
			try {
				draw();
			} catch (ErrNEC2of5BadChar e) {
				e.printStackTrace();
			}
			pdfContents.rotate(getRotateAngle() * -1, PdfContents.mm2point(x), PdfContents.mm2point(y)
					+ PdfContents.mm2point(height));
		}
	}

	/**
	 * 図形確定
	 * @param code           置き換え文字
	 * @param x           X位置
	 * @param y           Y位置
	 * @param minLineWidth 最小線幅(ドット)
	 * @param height        高さ
	 */
	@Override
	public void drawDelicate(String code, float x, float y, float minLineWidth, float height) {
		if (this.pdfContents == null) {
			//Graphics2D API を使う
			try {
				super.drawDelicate(code, x, y, minLineWidth, height);
			} catch (ErrNEC2of5BadChar e) {
				e.printStackTrace();
			}
		} else {
			//PDF API を直接使う
			//まだサポート外。
			pX = x;
			pY = y;
			pCode = code;
			// The minimum line width takes the place of the width check used in draw; pWidth is
			// not assigned on this path.
			pMinLineWidth = minLineWidth;
			pHeight = height;
			// 空なら何もしない
			if (pCode.compareTo("") == 0) {
				return;
			}
			// 印字高さが0以下の場合は何もしない
			if (pHeight <= 0) {
				return;
			}
			// 最小線幅が0以下の場合は何もしない
			if (pMinLineWidth <= 0) {
				return;
			}
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y)
					+ PdfContents.mm2point(height));
			drawDelicate();
			pdfContents.rotate(getRotateAngle() * -1, PdfContents.mm2point(x), PdfContents.mm2point(y)
					+ PdfContents.mm2point(height));
		}
	}

	/**
	 * NEC2of5 描画
	 *
	 */
	private void draw() throws ErrNEC2of5BadChar {
		// テキスト表示するかどうか
		boolean pTw = getTextWrite();
		// キントウかどうか
		boolean pKintou = getTextKintou();
		// Common supplies unit conversions based on the image's Graphics2D and the getSeihin flag
		// that decides whether the SAMPLE mark is drawn.
		Common cm = new Common();
		String code = pCode;
		// Image size is in pixels: height is fixed at 500 and each element is x0 or x1 pixels
		// wide, so the image resolution does not depend on the target box it is later stretched
		// into.
		float height = 500;
		float x0 = 10; //細かさ0 の幅
		float x1 = 25; //細かさ1 の幅
		float[] dot = { x0, x1 };
		//[文字ごとのパターン]
		String asc = "0123456789";
		int[] ptn = { 0x18, 0x03, 0x05, 0x06, 0x09, 0x0A, 0x0C, 0x11, 0x12, 0x14 };
		//[開始コード+終了コード用のパターン]
		int ptnStart = 0x05; //start code
		int ptnStop = 0x03; //stop code
		//1回目のループは幅を算出しているだけ
		//＜ループ＞
		float xPos = 0;
		// Bits are tested most significant first: chk >> j visits 0x04, 0x02 and 0x01 for the
		// three start elements, and a set bit picks the wide x1 (25) while a clear bit picks x0
		// (10).
		int chk = 0x04;
		int x0or1 = 0;
		//開始コード
		for (int j = 0; j < 3; j++) {

			x0or1 = 0;
			if ((ptnStart & (chk >> j)) != 0) {
				x0or1 = 1;
			}
			xPos += dot[x0or1];
		}
		// An x0 gap separates the start code from the first character.
		xPos += x0;
		//バーコード部分
		for (int i = 0; i < code.length(); i++) {
			String c = code.substring(i, i + 1);
			//charをポインタ格納
			int p = asc.indexOf(c);
			if (p == -1) {
				throw new ErrNEC2of5BadChar(); //未定義文字は例外エラー
			}
			// Five elements per character, tested from 0x10 down to 0x01; for example a pattern
			// with two set bits adds 2×25 + 3×10 = 80, and the trailing x0 gap makes it 90.
			chk = 0x10;
			for (int j = 0; j < 5; j++) {
				x0or1 = 0;
				if ((ptn[p] & (chk >> j)) != 0) {
					x0or1 = 1;
				}
				xPos += dot[x0or1];
			}
			xPos += x0; //一文字の最後のすきま（10→x0）
		}
		//終了コード
		chk = 0x4;
		for (int j = 0; j < 3; j++) {
			x0or1 = 0;
			if ((ptnStop & (chk >> j)) != 0) {
				x0or1 = 1;
			}
			xPos += dot[x0or1];
		}
		//1回目のループで求めたxPosを基に、img作成 [横=xPos, 縦=height]
		BufferedImage img = new BufferedImage((int) xPos, (int) height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		//図形確定処理
		g.setBackground(java.awt.Color.WHITE);
		g.clearRect(0, 0, (int) xPos, (int) height);
		//１回目のループより、xPos-位置の初期化
		xPos = 0;
		//＜ループ＞
		chk = 0x04;
		//開始コード
		for (int j = 0; j < 3; j++) {
			x0or1 = 0;
			if ((ptnStart & (chk >> j)) != 0) {
				x0or1 = 1;
			}
			// Even-indexed elements are bars filled black one pixel column at a time; odd ones
			// stay white as spaces, but both advance xPos.
			if (j % 2 == 0) {
				g.setColor(java.awt.Color.BLACK);
				for (int k = 0; k < dot[x0or1]; k++) {
					g.drawLine(Math.round(xPos + k), 0, Math.round(xPos + k), Math.round(height));
				}
			}
			xPos += dot[x0or1];
		}
		xPos += x0;
		float[] strPos = new float[code.length()];
		// バーコード部分
		for (int i = 0; i < code.length(); i++) {
			// Only the mode that follows the bars needs each character's left edge, recorded in
			// image pixels before its bars are painted.
			if (pTw == true && pKintou == false) {
				strPos[i] = xPos;
			}
			String c = code.substring(i, i + 1);
			// No -1 check is needed because the first pass already threw on any unknown character.
			int p = asc.indexOf(c);
			chk = 0x10;
			x0or1 = 0;
			for (int j = 0; j < 5; j++) {
				x0or1 = 0;
				if ((ptn[p] & (chk >> j)) != 0) {
					x0or1 = 1;
				}
				//単色のときの◆基本色
				g.setColor(java.awt.Color.BLACK);
				if (j % 2 == 0) {
					for (int k = 0; k < dot[x0or1]; k++) {
						g.drawLine(Math.round(xPos + k), 0, Math.round(xPos + k), Math.round(height));
					}
				}
				xPos += dot[x0or1];
			}
			xPos += x0;
		}
		//終了コード
		chk = 0x4;
		for (int j = 0; j < 3; j++) {
			x0or1 = 0;
			if ((ptnStop & (chk >> j)) != 0) {
				x0or1 = 1;
			}
			if (j % 2 == 0) {
				g.setColor(java.awt.Color.BLACK);
				for (int k = 0; k < dot[x0or1]; k++) {
					g.drawLine(Math.round(xPos + k), 0, Math.round(xPos + k), Math.round(height));
				}
			}
			xPos += dot[x0or1];
		}

		//書き込み
		float rotateAngle = 0.0f; //回転処理は呼び出し側でやるので 0
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			// The image is embedded as JPEG bytes and stretched to pWidth × pHeight, so one image
			// pixel spans pWidth / xPos horizontally.
			ImageIO.write(img, "jpeg", outputStream);
			byte[] imageData = outputStream.toByteArray();
			pdfContents.drawImage(imageData, pX, pY, pWidth,
					pHeight, rotateAngle, PmImgAlignType.getCenter(), PmImageSizeType.getStretch(), null,
					new pao.reports.Color("white")); //とりあえず白クリアする
			//テキスト表示設定されていれば表示する
			if (pTw) {
				if (pKintou == false) {
					for (int i = 0; i < code.length(); i++) {
						// Text x scales the recorded pixel edge by pWidth / xPos; text y is pY +
						// pHeight plus a small cm.cmTo offset scaled the same way, placing the
						// digits just below the bars.
						pdfContents.drawString(code.substring(i, i + 1), fontAttr, pX + (strPos[i] * pWidth / xPos),
								pY + ((height + cm.cmTo(g, 0.01f)) * pHeight / height), 0, 0,
								PmAlignType.getCenter(), rotateAngle);
					}
				} else {
					//[キントウ]
					float interval = (pWidth - cm.pointTo(g, getTextFont().getSize()) - cm
							.cmTo(g, 0.1f))
							/ Math.max(code.length() - 1, 1);
					// In evenly spaced mode the bar positions are ignored: the box width minus the
					// font size and a 0.1 cm margin is split into length − 1 steps, Math.max
					// keeping a one-digit code from dividing by zero, and each digit starts 0.05
					// cm in.
					for (int i = 0; i < code.length(); i++) {
						pdfContents.drawString(code.substring(i, i + 1), fontAttr, pX + (i * interval)
								+ cm.cmTo(g, 0.05f), pY
								+ ((height + cm.cmTo(g, 0.01f)) * pHeight / height), 0, 0,
								PmAlignType.getCenter(), rotateAngle);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		//正式発行用かどうか
		if (cm.getSeihin() == false) {
			// When getSeihin() is false a 12-point red SAMPLE label based on fontAttr is written
			// at pY near the middle of the box, even if writing the image failed above.
			PmDefFontAttr newFontAttr = PmDefFontAttr.create(fontAttr.getAttrName(), fontAttr.getName(), 12f, true,
					true, new pao.reports.Color("Red"), fontAttr.getUnderline(), fontAttr.getStrikeout(), null);
			pdfContents.drawString("SAMPLE", newFontAttr, ((pX + pWidth / 2) - newFontAttr.getSize()), pY, 0, 0,
					PmAlignType.getCenter(), rotateAngle);
		}
		// The image's Graphics2D is released only after the text step, because cm.cmTo and
		// cm.pointTo above take g.
		g.dispose();
	}

	/**
	 * NEC2of5 描画
	 *
	 */
	private void drawDelicate() {
		//PDF出力では未対応
	}

	/**
	 * 図形確定
	 * @param code           置き換え文字
	 * @param x           X位置
	 * @param y           Y位置
	 * @param width       幅
	 * @param height      高さ
	 */
	@Override
	public void drawDirect(String code, float x, float y, float width, float height) {
		// Unlike draw, the PDF branch applies the rotation pair without checking the code, width
		// or height.
		if (this.pdfContents == null) {
			//Graphics2D API を使う
			try {
				super.drawDirect(code, x, y, width, height);
			} catch (ErrNEC2of5BadChar e) {
				e.printStackTrace();
			}
		} else {
			//PDF API を直接使う
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y)
					+ PdfContents.mm2point(height));
			drawDirect();
			pdfContents.rotate(getRotateAngle() * -1, PdfContents.mm2point(x), PdfContents.mm2point(y)
					+ PdfContents.mm2point(height));
		}
	}

	/**
	 * NEC2of5 描画
	 * 黒帯なし
	 *
	 */
	private void drawDirect() {
		//PDF出力では未対応
	}
}

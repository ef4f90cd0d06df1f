/*
 * Renders an NW7 barcode through the inherited Graphics2D path or, when built with a PdfContents,
 * into a PDF page. In PDF mode the public draw checks its arguments and stores them in the
 * p-prefixed fields. It then rotates the page around (x, y + height) in points, runs the private
 * draw() and rotates back. The private draw() uppercases the code, makes sure it is framed by
 * start and stop letters from A to D, and measures it in one pass. A second pass paints black bars
 * on a white image, which is embedded as a stretched JPEG. The characters can be printed
 * underneath, with or without the start and stop letters, and a SAMPLE mark can be added.
 */
package pao.reports;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import pao.barcode.Common;
import pao.barcode.NW7;
import pao.error.ErrNW7BadChar;

/**
 * PDF用のNW7バーコード描画[Graphics2D か PdfContents のどちらかを使う]
 */
public class PdfBarCodeNW7 extends NW7 implements IBarcodeDraw {
	/**
	 * Non-null selects PDF mode; with null every public draw method delegates to the NW7
	 * superclass.
	 */
	private PdfContents pdfContents = null;
	/**
	 * Text font for PDF mode and the base of the SAMPLE mark, so it needs to be set before a PDF
	 * draw that reaches that mark.
	 */
	private PmDefFontAttr fontAttr = null;
	private float pMinLineWidth = 2;
	//draw()とdrawDelicate()のパラメータを引き継ぐための変数
	private String pCode = "";
	/**
	 * Position and size in the caller's units; the private draw() reads these fields rather than
	 * parameters, so the public method has to set them first.
	 */
	private float pX = 0;
	private float pY = 0;
	private float pHeight;
	private float pWidth;

	/**
	 * BarCode APIフレームワークを使う
	 * @param g           Graphics2D
	 */
	public PdfBarCodeNW7(Graphics2D g) {
		super(g);
		this.pdfContents = null;
	}

	/**
	 * PDF APIフレームワークを使う
	 * @param pdfC           PdfContents
	 */
	public PdfBarCodeNW7(PdfContents pdfC) {
		// The cast selects the Graphics2D constructor, because a bare null would match both
		// constructors.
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
			} catch (ErrNW7BadChar e) {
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
			} catch (ErrNW7BadChar e) {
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
			// Rotation is applied around (x, y + height) converted to points and undone with the
			// negated angle, so later page content stays unrotated; the inner draw uses angle 0.
			pdfContents.rotate(getRotateAngle(), PdfContents.mm2point(x), PdfContents.mm2point(y)
					+ PdfContents.mm2point(height));
			// Unknown characters, or a code with only one of its start and stop letters, throw
			// inside draw() before anything is drawn; the exception is printed and the reverse
			// rotation still runs.
			try {
				draw();
			} catch (ErrNW7BadChar e) {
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
			} catch (ErrNW7BadChar e) {
				e.printStackTrace();
			}
		} else {
			//PDF API を直接使う
			//まだサポート外。
			pX = x;
			pY = y;
			pCode = code;
			// The minimum line width replaces the width check used in draw; pWidth is not assigned
			// on this path.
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
	 * NW7 描画
	 *
	 */
	private void draw() throws ErrNW7BadChar {
		// テキスト表示するかどうか
		boolean pTw = getTextWrite();
		// キントウかどうか
		boolean pKintou = getTextKintou();
		// スタートコード・ストップコード表示有無
		boolean dispStartStopCode = getDispStartStopCode();
		// Common supplies unit conversions based on the image's Graphics2D and the getSeihin flag
		// for the SAMPLE mark.
		Common cm = new Common();

		//予め先頭と末尾が a b c d (スタート・ストップコード)かを判断
		String code, startCode = null;
		// The public draw has already returned on an empty code, which matters because
		// substring(0, 1) would throw on an empty string; uppercasing lets lowercase a to d act as
		// start and stop letters.
		String s = pCode.toUpperCase();
		String sS = s.substring(0, 1); //開始記号
		String eS = s.substring(s.length() - 1, s.length() - 1 + 1); //終了記号

		//スタート＆ストップの両方が揃っていない場合
		if (!("ABCD".contains(sS) && "ABCD".contains(eS))) {
			// For example "123" has neither letter and becomes "C123C", "a12b" becomes "A12B" and
			// is kept, and "A123" has only a start letter and throws ErrNW7BadChar.
			if (!(("ABCD".contains(sS) || "ABCD".contains(eS)))) {
				// どちらもない場合は前後に C を入れて wrap する
				code = "C" + s + "C";
				startCode = "C";

			} else {
				// 片方だけある場合は異常
				throw new ErrNW7BadChar(s);
			}
		} else {
			//スタート＆ストップが揃った正常データ
			code = s;
			startCode = sS;
		}

		// Each character in asc maps to the pattern at the same index of ptn, so both have to keep
		// the same order and length.
		String asc = "ABCD.+:/$-0123456789";
		int[] ptn = { 0x1A, 0x29, 0x0B, 0x0E, 0x54, 0x15, 0x45, 0x51, 0x18, 0x0C, 0x03, 0x06, 0x09, 0x60, 0x12, 0x42, 0x21,
				0x24, 0x30, 0x48 };
		// Image height is fixed at 200 pixels; the image is later stretched to the target box.
		float height = 200;
		float x0 = 10; //細かさ0 の幅
		float x1 = 25; //細かさ1 の幅
		float[] dot = { x0, x1 };

		//1回目のループは幅を算出しているだけ
		//＜ループ＞
		float xPos = 0;
		for (int i = 0; i < code.length(); i++) {
			String c = code.substring(i, i + 1);

			int p = asc.indexOf(c);
			if (p == -1) {
				throw new ErrNW7BadChar(c);
			}
			int chk;
			// Seven elements per character, tested from 0x40 down to 0x01; a set bit selects x1
			// (25) and a clear bit x0 (10).
			chk = 0x40;
			for (int j = 0; j < 7; j++) {
				int x0or1 = 0;
				if ((ptn[p] & (chk >> j)) != 0) {
					x0or1 = 1;
				}
				xPos += dot[x0or1];
			}
			// Every character, the stop letter included, is followed by a 2 × x0 = 20 pixel gap,
			// so the image ends in blank space.
			xPos += x0 * 2; //一文字の最後のすきま
		}

		//1回目のループで求めたxPosを基に、img作成 [横=xPos, 縦=height]
		BufferedImage img = new BufferedImage((int) xPos, (int) height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		//図形確定処理
		g.setBackground(java.awt.Color.WHITE);
		g.clearRect(0, 0, (int) xPos, (int) height);
		//文字表示の範囲 [スタート・ストップコードを表示しないときは先頭と末尾を除く]
		int posStart = 0;
		int posStop = code.length();
		float[] strPos = new float[code.length()];
		// With start and stop hidden, text covers indices 1 to length − 2 and strPos shrinks by
		// two; "C123C" gives posStart 1, posStop 4 and three slots.
		if (dispStartStopCode == false) {
			posStart = 1;
			posStop = code.length() - 1;
			strPos = new float[code.length() - 2];
		}
		//xPos-位置の初期化
		xPos = 0;
		int strIdx = 0;
		//＜ループ＞
		for (int i = 0; i < code.length(); i++) {
			if (pTw == true && pKintou == false) {
				//コード１つ開始位置
				if (i >= posStart && i < posStop) {
					// strIdx counts only displayed characters, so with start and stop hidden,
					// character i lands in strPos[i − 1].
					strPos[strIdx++] = xPos;
				}
			}
			String c = code.substring(i, i + 1);
			// No -1 check is needed because the first pass already threw on any unknown character.
			int p = asc.indexOf(c);
			int chk;
			chk = 0x40;
			for (int j = 0; j < 7; j++) {
				int x0or1 = 0;
				if ((ptn[p] & (chk >> j)) != 0) {
					x0or1 = 1;
				}
				//単色のときの◆基本色
				if (j % 2 == 0) {
					// Even-indexed elements are black bars painted one pixel column at a time; odd
					// ones stay white as spaces but still advance xPos.
					for (int k = 0; k < dot[x0or1]; k++) {
						g.setColor(java.awt.Color.BLACK);
						g.drawLine(Math.round(xPos + k), 0, Math.round(xPos + k), Math.round(height));
					}
				}
				xPos += dot[x0or1];
			}
			xPos += x0 * 2; //一文字の最後のすきま
		}

		//書き込み
		float rotateAngle = 0.0f; //回転処理は呼び出し側でやるので 0
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			// The JPEG is stretched to pWidth × pHeight, so an image pixel spans pWidth / xPos,
			// xPos now being the same total as in the first pass.
			ImageIO.write(img, "jpeg", outputStream);
			byte[] imageData = outputStream.toByteArray();
			pdfContents.drawImage(imageData, pX, pY, pWidth,
					pHeight, rotateAngle, PmImgAlignType.getCenter(), PmImageSizeType.getStretch(), null,
					new pao.reports.Color("white")); //とりあえず白クリアする

			//テキスト表示設定されていれば表示する
			if (pTw) {
				if (pKintou == false) {
					for (int i = posStart; i < posStop; i++) {
						if (dispStartStopCode) {
							// Text x scales each recorded pixel edge by pWidth / xPos; text y is
							// pY + pHeight plus a small cm.cmTo offset, just below the bars.
							pdfContents.drawString(code.substring(i, i + 1), fontAttr, pX + (strPos[i] * pWidth / xPos),
									pY + ((height + cm.cmTo(g, 0.01f)) * pHeight / height), 0, 0,
									PmAlignType.getCenter(), rotateAngle);
						} else {
							//スタートコード分ずらして参照する
							pdfContents.drawString(code.substring(i, i + 1), fontAttr, pX
									+ (strPos[i - 1] * pWidth / xPos), pY
									+ ((height + cm.cmTo(g, 0.01f)) * pHeight / height), 0, 0, PmAlignType.getCenter(),
									rotateAngle);
						}
					}
				} else {
					//[キントウ]
					if (dispStartStopCode) {
						// Evenly spaced text over the whole code: the box width minus the font
						// size and a 0.1 cm margin is split into length − 1 steps, Math.max
						// avoiding a division by zero for a single character.
						float interval = (pWidth - cm.pointTo(g, getTextFont().getSize()) - cm
								.cmTo(g, 0.1f))
								/ Math.max(code.length() - 1, 1);
						for (int i = posStart; i < posStop; i++) {
							pdfContents.drawString(code.substring(i, i + 1), fontAttr, pX + (i * interval)
									+ cm.cmTo(g, 0.05f), pY
									+ ((height + cm.cmTo(g, 0.01f)) * pHeight / height), 0, 0,
									PmAlignType.getCenter(), rotateAngle);
						}
					} else {
						//start, stop を除くので -2
						float interval = (pWidth - cm.pointTo(g, getTextFont().getSize()) - cm.cmTo(g,
								0.1f))
								/ Math.max(code.length() - 2 - 1, 1);
						// With start and stop hidden there are length − 2 printed characters and
						// so length − 3 steps, and (i − 1) puts the first printed one at step 0;
						// "C123C" splits the width into 2 steps.
						for (int i = posStart; i < posStop; i++) {
							pdfContents.drawString(code.substring(i, i + 1), fontAttr,
									pX + ((i - 1) * interval) + cm.cmTo(g, 0.05f), pY
											+ ((height + cm.cmTo(g, 0.01f)) * pHeight / height), 0, 0,
									PmAlignType.getCenter(), rotateAngle);
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		//正式発行用かどうか
		if (cm.getSeihin() == false) {
			// When getSeihin() is false a 12-point red SAMPLE label based on fontAttr is written
			// at pY near the box's middle, whether or not writing the image succeeded.
			PmDefFontAttr newFontAttr = PmDefFontAttr.create(fontAttr.getAttrName(), fontAttr.getName(), 12f, true,
					true, new pao.reports.Color("Red"), fontAttr.getUnderline(), fontAttr.getStrikeout(), null);
			pdfContents.drawString("SAMPLE", newFontAttr, ((pX + pWidth / 2) - newFontAttr.getSize()), pY, 0, 0,
					PmAlignType.getCenter(), rotateAngle);
		}
		// The image's Graphics2D is disposed only after the text step, since cm.cmTo and
		// cm.pointTo above take g.
		g.dispose();
	}

	/**
	 * NW7 描画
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
			} catch (ErrNW7BadChar e) {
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
	 * NW7 描画
	 * 黒帯なし
	 *
	 */
	private void drawDirect() {
		//PDF出力では未対応
	}
}

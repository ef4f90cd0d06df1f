package pao.reports;

import java.awt.Font;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.Function;

/**
 * Content stream of one PDF page. Positions and sizes come in millimetres from the page's top-left
 * corner and angles in degrees, counter-clockwise, turning a shape about the centre of its box;
 * they are written as PDF operators in points from the bottom-left.
 */
class PdfContents extends IndirectObject implements IPrintDraw {
	private static final PdfName LENGTH = new PdfName("Length");

	/** Bezier control distance that makes a quarter circle. */
	private static final float KAPPA = 0.5523f;

	private PdfDocument document_;
	private PdfRectangle mediabox_;
	private PdfResources resources_ = new PdfResources();
	private PdfOutputStream stream_ = new PdfOutputStream();
	private PdfJapaneseFont japaneseFont_ = new PdfJapaneseFont();

	public PdfContents(PdfDocument document, PdfRectangle mediabox) {
		document_ = document;
		mediabox_ = mediabox;
	}

	public PdfResources getResources() {
		return resources_;
	}

	public static float mm2point(float value) {
		// 72 points per inch over 25.4 mm per inch; e.g. 10 mm gives 28.346 pt.
		return value * 72f / 25.4f;
	}

	public void write(PdfOutputStream ps) {
		PdfDictionary dict = new PdfDictionary();
		// Length is the byte count drawn so far; anything drawn after this write is missing from
		// this output.
		dict.put(LENGTH, Integer.toString(stream_.size()));
		startObject(ps);
		dict.write(ps);
		ps.writeLine("stream");
		ps.write(stream_.toByteArray(), 0, stream_.size());
		ps.writeLine("endstream");
		endObject(ps);
	}

	/**
	 * Turns all that follows by angle about (x, y), given in points from the top-left; a second
	 * call with -angle and the same point turns it back.
	 */
	public void rotate(float angle, float x, float y) {
		double r = Math.toRadians(angle);
		float cos = (float) Math.cos(r);
		float sin = (float) Math.sin(r);
		float py = mediabox_.getHeight() - y;
		// Rotation about the point: the translation is the point minus the rotated point, with y
		// flipped to the bottom-left origin. For 90 degrees the matrix is 0 1 -1 0 with e = x + py
		// and f = py - x.
		op(cos, sin, -sin, cos, x - x * cos + py * sin, py - x * sin - py * cos, "cm");
	}

	// ---------------------------------------------------------------------------
	// 文字列

	/**
	 * Draws the text with its top-left at (x, y).
	 */
	public void drawString(String text, PmDefFontAttr fontAttr, float x, float y, int rotateAngle) {
		drawString(text, fontAttr, x, y, 0, 0, PmAlignType.getLeft(), rotateAngle);
	}

	/**
	 * One line per line break, centred vertically in the box; a line wider than a box with a width
	 * is narrowed to fit. Bold is drawn by also stroking the outlines.
	 */
	public void drawString(String text, PmDefFontAttr fontAttr, float posX, float posY,
			float width, float height, PmAlignType align, float rotateAngle) {
		if (text == null) {
			return;
		}
		PdfFont font = useFont(fontAttr.getName());
		float size = fontAttr.getSize();
		// Splits on CRLF or LF; trailing empty lines are dropped, and empty text still gives one
		// empty line.
		String[] lines = text.split("\r?\n");
		float boxWidth = mm2point(width);
		// Each line is one font size tall, and text taller than the box starts at its top. E.g. in
		// a 20 mm box (56.693 pt), two 10 pt lines start 18.346 pt down.
		float top = mm2point(posY) + Math.max(0, (mm2point(height) - size * lines.length) / 2);

		begin(rotateAngle, posX, posY, width, height);
		line("BT " + font.getName() + " " + fmt(size) + " Tf " + rgb(fontAttr.getColor()) + " rg");
		if (fontAttr.getBold()) {
			// Render mode 2 fills and strokes; the outline is size/30 wide, e.g. 0.333 pt at 10
			// pt.
			line("2 Tr " + fmt(size / 30) + " w " + rgb(fontAttr.getColor()) + " RG");
		}
		for (int i = 0; i < lines.length; i++) {
			// Glyph widths are in thousandths of the font size; e.g. 500 units at 12 pt is 6 pt.
			float textWidth = font.getStringWidth(lines[i]) * size / 1000;
			float scale = 100;
			if (boxWidth > 0 && textWidth > boxWidth) {
				// Tz is horizontal scaling in percent; e.g. 120 pt of text in a 100 pt box gives
				// 83.333.
				scale = 100 * boxWidth / textWidth;
				textWidth = boxWidth;
			}
			// With no box width, centre and right shift the line left of posX by half or all of
			// its width.
			float left = mm2point(posX);
			if (align == PmAlignType.getCenter()) {
				left += (boxWidth - textWidth) / 2;
			} else if (align == PmAlignType.getRight()) {
				left += boxWidth - textWidth;
			}
			// The baseline sits the font ascent below the line top; ascent is in thousandths too.
			float baseline = top + size * i + size * font.getAscent() / 1000;
			// Tm places every line afresh, and Tz is written each time so one line's narrowing
			// does not carry to the next.
			line(fmt(scale) + " Tz 1 0 0 1 " + fmt(left) + " " + fmt(mediabox_.getHeight() - baseline)
					+ " Tm <" + hex(lines[i]) + "> Tj");
		}
		line("ET");
		end();
	}

	// ---------------------------------------------------------------------------
	// 図形

	public void drawLine(PmDefLineAttr lineAttr, float startX, float startY, float endX, float endY) {
		// A zero-length line gets no normal, so both lines of a double line fall on the same
		// place.
		float length = (float) Math.hypot(endX - startX, endY - startY);
		// A double line's two lines lie either side of the line itself.
		float nx = length == 0 ? 0 : (startY - endY) / length;
		float ny = length == 0 ? 0 : (endX - startX) / length;
		// Angle 0 only saves the state; a line is never turned.
		begin(0, 0, 0, 0, 0);
		stroke(lineAttr, d -> pt(x(startX + d * nx), y(startY + d * ny)) + " m " + pt(x(endX + d * nx), y(endY + d * ny)) + " l");
		end();
	}

	public void drawRectangle(PmDefLineAttr lineAttr, float posX, float posY, float width, float height, float angle) {
		begin(angle, posX, posY, width, height);
		// The offset d moves each side outward by d, inward when negative, keeping the centre.
		stroke(lineAttr, d -> rectangle(posX - d, posY - d, width + 2 * d, height + 2 * d));
		end();
	}

	public void fillRectangle(Color color, float posX, float posY, float width, float height, float rotateAngle) {
		begin(rotateAngle, posX, posY, width, height);
		fill(color, rectangle(posX, posY, width, height));
		end();
	}

	public void drawEllipse(PmDefLineAttr lineAttr, float posX, float posY, float width, float height, float rotateAngle) {
		begin(rotateAngle, posX, posY, width, height);
		stroke(lineAttr, d -> ellipse(posX - d, posY - d, width + 2 * d, height + 2 * d));
		end();
	}

	public void fillEllipse(Color color, float posX, float posY, float width, float height, float rotateAngle) {
		begin(rotateAngle, posX, posY, width, height);
		fill(color, ellipse(posX, posY, width, height));
		end();
	}

	public void drawSquare(PmDefLineAttr lineAttr, float posX, float posY, float width, float height, float angle,
			float ellipseReal, float ellipseImg, PmCornerType lt, PmCornerType rt,
			PmCornerType lb, PmCornerType rb) {
		begin(angle, posX, posY, width, height);
		stroke(lineAttr, d -> square(posX - d, posY - d, width + 2 * d, height + 2 * d, ellipseReal, ellipseImg, lt, rt, lb, rb));
		end();
	}

	public void fillSquare(Color color, float posX, float posY, float width, float height, float angle,
			float ellipseReal, float ellipseImg, PmCornerType lt, PmCornerType rt,
			PmCornerType lb, PmCornerType rb) {
		begin(angle, posX, posY, width, height);
		fill(color, square(posX, posY, width, height, ellipseReal, ellipseImg, lt, rt, lb, rb));
		end();
	}

	// ---------------------------------------------------------------------------
	// 画像・バーコード

	/**
	 * Places the image in the box by its size type (Stretch fills it, Zoom keeps the proportions,
	 * Clip keeps the size at 96 dpi) and alignment, cut to the box, then frames the box when a line
	 * attribute is given. An unreadable image draws only the frame; PDF output masks no colour.
	 */
	public void drawImage(byte[] image, float posX, float posY, float width, float height, float rotateAngle,
			PmImgAlignType align, PmImageSizeType imgSizeType, PmDefLineAttr lineAttr, Color maskMode) {
		PdfImage pdfImage = new PdfImage();
		if (image != null && pdfImage.setImage(image)) {
			document_.add(pdfImage);
			resources_.addImage(pdfImage);
			resources_.useImageC();

			float boxWidth = mm2point(width);
			float boxHeight = mm2point(height);
			float imageWidth = boxWidth;
			float imageHeight = boxHeight;
			if (imgSizeType == PmImageSizeType.getZoom()) {
				// Zoom fits the whole image keeping proportions; e.g. 200x100 px in a 100x100 pt
				// box scales by 0.5 to 100x50 pt.
				float scale = Math.min(boxWidth / pdfImage.getWidth(), boxHeight / pdfImage.getHeight());
				imageWidth = pdfImage.getWidth() * scale;
				imageHeight = pdfImage.getHeight() * scale;
			} else if (imgSizeType == PmImageSizeType.getClip()) {
				// 0.75 points per pixel is 72/96; 200 px gives 150 pt.
				imageWidth = pdfImage.getWidth() * 0.75f;
				imageHeight = pdfImage.getHeight() * 0.75f;
			}
			float left = x(posX);
			float top = mm2point(posY);
			// Any other alignment keeps the image at the box's top-left, so a larger image
			// overhangs right and down and is cut by the clip.
			if (align == PmImgAlignType.getCenter()) {
				left += (boxWidth - imageWidth) / 2;
				top += (boxHeight - imageHeight) / 2;
			}
			if (align == PmImgAlignType.getRightTop() || align == PmImgAlignType.getRightBottom()) {
				left += boxWidth - imageWidth;
			}
			if (align == PmImgAlignType.getLeftBottom() || align == PmImgAlignType.getRightBottom()) {
				top += boxHeight - imageHeight;
			}

			begin(rotateAngle, posX, posY, width, height);
			// W n makes the box the clipping path without painting it; the Q in end() lifts the
			// clip.
			line(rectangle(posX, posY, width, height) + " W n");
			// An image fills the unit square, so this matrix scales it to the image size and puts
			// its bottom-left corner at left and the flipped bottom edge.
			op(imageWidth, 0, 0, imageHeight, left, mediabox_.getHeight() - top - imageHeight, "cm");
			line(pdfImage.getName() + " Do");
			end();
		}
		// Drawn after end(), outside the clip, so the frame is not cut; with no line attribute
		// nothing is stroked.
		drawRectangle(lineAttr, posX, posY, width, height, rotateAngle);
	}

	/**
	 * Draws the code through the PdfBarCode drawer of its kind, which leaves out a code it cannot
	 * encode; kinds without a drawer draw nothing. For the postal customer barcode minLineWidth is
	 * its point size.
	 */
	public void drawBarcode(float posX, float posY, float width, float height, float rotateAngle,
			PmBarcodeType barcodeType, String code, boolean textWrite, boolean textKintou,
			boolean checkDigitDisp, boolean delicate, float minLineWidth, int checkDigit,
			String izuru, PmDefFontAttr fontAttr) {
		// The postal drawer gets no width, height or text flags; minLineWidth is its size.
		if (barcodeType == PmBarcodeType.getPost()) {
			PdfBarCodeYubinCustomer yubin = new PdfBarCodeYubinCustomer(this);
			yubin.setTextFontAttr(fontAttr);
			yubin.setRotateAngle(rotateAngle);
			yubin.draw(code, posX, posY, minLineWidth);
			return;
		}
		IBarcodeDraw drawer = null;
		if (barcodeType == PmBarcodeType.getJAN13()) {
			drawer = new PdfBarCodeJan13(this);
		} else if (barcodeType == PmBarcodeType.getJAN8()) {
			drawer = new PdfBarCodeJan8(this);
		} else if (barcodeType == PmBarcodeType.getITF()) {
			drawer = new PdfBarCodeITF(this);
		} else if (barcodeType == PmBarcodeType.getCode39()) {
			drawer = new PdfBarCodeCode39(this);
		} else if (barcodeType == PmBarcodeType.getNW7()) {
			drawer = new PdfBarCodeNW7(this);
		} else if (barcodeType == PmBarcodeType.getMatrix2of5()) {
			drawer = new PdfBarCodeMatrix2of5(this);
		} else if (barcodeType == PmBarcodeType.getNEC2of5()) {
			drawer = new PdfBarCodeNEC2of5(this);
		} else {
			return;
		}
		drawer.setTextWrite(textWrite);
		drawer.setTextKintou(textKintou);
		drawer.setTextFontAttr(fontAttr);
		// An AWT Font takes a whole point size, so 10.5 rounds to 11.
		drawer.setTextFont(new Font(fontAttr.getName(), fontAttr.getBold() ? Font.BOLD : Font.PLAIN,
				Math.round(fontAttr.getSize())));
		drawer.setRotateAngle(rotateAngle);
		// The delicate form sizes bars from minLineWidth and height; width is not passed.
		if (delicate) {
			drawer.drawDelicate(code, posX, posY, minLineWidth, height);
		} else {
			drawer.draw(code, posX, posY, width, height);
		}
	}

	// ---------------------------------------------------------------------------
	// 内部処理

	/**
	 * Registers the Japanese font for the face name (Gothic for a name holding ゴシック or Gothic,
	 * Mincho otherwise) once in the document and in this page's resources.
	 */
	private PdfFont useFont(String faceName) {
		// A null name gives Mincho; only the Latin check ignores case.
		boolean gothic = faceName != null
				&& (faceName.indexOf("ゴシック") >= 0 || faceName.toLowerCase().indexOf("gothic") >= 0);
		PdfFont font = japaneseFont_.get(gothic ? PdfJapaneseFont.HeiseiKakuGothicW5 : PdfJapaneseFont.HeiseiMinchoW3);
		// The document's stored instance is reused so every page names the same font object.
		int index = document_.indexOf(font);
		if (index == -1) {
			document_.addFont(font);
		} else {
			font = (PdfFont) document_.get(index);
		}
		resources_.addFont(font);
		resources_.useText();
		return font;
	}

	/**
	 * Saves the graphics state and turns what follows about the centre of the box.
	 */
	private void begin(float angle, float posX, float posY, float width, float height) {
		line("q");
		if (angle != 0) {
			rotate(angle, mm2point(posX + width / 2), mm2point(posY + height / 2));
		}
	}

	private void end() {
		line("Q");
	}

	/**
	 * Strokes the path with the line attribute's width (mm), colour and dashes; a double line is the
	 * path drawn a line width outside and inside. The path is made for an offset in millimetres. No
	 * attribute, no line.
	 */
	private void stroke(PmDefLineAttr lineAttr, Function<Float, String> path) {
		if (lineAttr == null) {
			return;
		}
		float width = mm2point(lineAttr.getWidth());
		// Dash lengths never drop below 1 pt, so a 0.1 mm (0.283 pt) line still shows its dashes.
		float unit = Math.max(width, 1);
		String dash = "";
		// Explicit dash and space lengths in millimetres take precedence over the style.
		if (lineAttr.getDashLine() > 0) {
			dash = fmt(mm2point(lineAttr.getDashLine())) + " " + fmt(mm2point(lineAttr.getDashSpace()));
		} else if (lineAttr.getStyle() == PmLineStyle.getDot()) {
			dash = fmt(unit) + " " + fmt(unit);
		} else if (lineAttr.getStyle() == PmLineStyle.getDash()) {
			dash = fmt(unit * 3) + " " + fmt(unit);
		} else if (lineAttr.getStyle() == PmLineStyle.getDashDot()) {
			dash = fmt(unit * 3) + " " + fmt(unit) + " " + fmt(unit) + " " + fmt(unit);
		} else if (lineAttr.getStyle() == PmLineStyle.getDashDotDot()) {
			dash = fmt(unit * 3) + " " + fmt(unit) + " " + fmt(unit) + " " + fmt(unit) + " " + fmt(unit) + " " + fmt(unit);
		}
		// An empty array gives a solid line.
		line("[" + dash + "] 0 d " + rgb(lineAttr.getColor()) + " RG");
		if (lineAttr.getType() == PmLineType.getDouble()) {
			// Both strokes use the full width and the centre path is not drawn; e.g. a 0.5 mm line
			// draws paths 0.5 mm outside and inside.
			line(fmt(width) + " w " + path.apply(lineAttr.getWidth()) + " S " + path.apply(-lineAttr.getWidth()) + " S");
		} else {
			line(fmt(width) + " w " + path.apply(0f) + " S");
		}
	}

	private void fill(Color color, String path) {
		line(rgb(color) + " rg " + path + " f");
	}

	private String rectangle(float posX, float posY, float width, float height) {
		// re takes the lower-left corner, which is the flipped y of the bottom edge posY + height.
		return fmt(x(posX)) + " " + fmt(y(posY + height)) + " " + fmt(mm2point(width)) + " " + fmt(mm2point(height)) + " re";
	}

	private String ellipse(float posX, float posY, float width, float height) {
		float rx = mm2point(width) / 2;
		float ry = mm2point(height) / 2;
		float cx = x(posX) + rx;
		float cy = y(posY) - ry;
		// Starts at the right-hand point and runs counter-clockwise through top, left and bottom;
		// h closes the path.
		return pt(cx + rx, cy) + " m "
				+ arc(cx + rx, cy, cx + rx, cy + ry, cx, cy + ry)
				+ arc(cx, cy + ry, cx - rx, cy + ry, cx - rx, cy)
				+ arc(cx - rx, cy, cx - rx, cy - ry, cx, cy - ry)
				+ arc(cx, cy - ry, cx + rx, cy - ry, cx + rx, cy) + "h";
	}

	/**
	 * A rectangle whose Round corners take the given vertical and horizontal lengths; Angle corners
	 * stay square.
	 */
	private String square(float posX, float posY, float width, float height, float ellipseReal, float ellipseImg,
			PmCornerType lt, PmCornerType rt, PmCornerType lb, PmCornerType rb) {
		float left = x(posX);
		float right = x(posX + width);
		float top = y(posY);
		float bottom = y(posY + height);
		// ellipseImg is the horizontal and ellipseReal the vertical length, each capped at half
		// the side; e.g. 5 mm on a 6 mm wide box becomes 3 mm.
		float rx = Math.min(mm2point(ellipseImg), (right - left) / 2);
		float ry = Math.min(mm2point(ellipseReal), (top - bottom) / 2);
		float ltx = lt == PmCornerType.getRound() ? rx : 0;
		float lty = lt == PmCornerType.getRound() ? ry : 0;
		float rtx = rt == PmCornerType.getRound() ? rx : 0;
		float rty = rt == PmCornerType.getRound() ? ry : 0;
		float lbx = lb == PmCornerType.getRound() ? rx : 0;
		float lby = lb == PmCornerType.getRound() ? ry : 0;
		float rbx = rb == PmCornerType.getRound() ? rx : 0;
		float rby = rb == PmCornerType.getRound() ? ry : 0;
		// Clockwise from just right of the top-left corner; an Angle corner becomes a curve of
		// zero size at the corner point.
		return pt(left + ltx, top) + " m "
				+ corner(right - rtx, top, right, top, right, top - rty)
				+ corner(right, bottom + rby, right, bottom, right - rbx, bottom)
				+ corner(left + lbx, bottom, left, bottom, left, bottom + lby)
				+ corner(left, top - lty, left, top, left + ltx, top) + "h";
	}

	/**
	 * A line to (ax, ay), then a quarter curve round the corner (px, py) to (bx, by).
	 */
	private String corner(float ax, float ay, float px, float py, float bx, float by) {
		return pt(ax, ay) + " l " + arc(ax, ay, px, py, bx, by);
	}

	/**
	 * A quarter curve from (fx, fy) round the corner (px, py) to (tx, ty).
	 */
	private String arc(float fx, float fy, float px, float py, float tx, float ty) {
		// Each control point lies KAPPA of the way from its end toward the corner.
		return pt(fx + KAPPA * (px - fx), fy + KAPPA * (py - fy)) + " "
				+ pt(tx + KAPPA * (px - tx), ty + KAPPA * (py - ty)) + " " + pt(tx, ty) + " c ";
	}

	private float x(float mm) {
		return mm2point(mm);
	}

	private float y(float mm) {
		return mediabox_.getHeight() - mm2point(mm);
	}

	private String pt(float px, float py) {
		return fmt(px) + " " + fmt(py);
	}

	private String rgb(Color color) {
		return fmt(color.getR() / 255) + " " + fmt(color.getG() / 255) + " " + fmt(color.getB() / 255);
	}

	/**
	 * Text in the Shift_JIS bytes (Microsoft's table) that 90ms-RKSJ-H reads, as a hex string so
	 * that no byte needs escaping.
	 */
	private static String hex(String text) {
		StringBuffer sb = new StringBuffer();
		try {
			// An unsupported charset leaves the result empty, and the line draws nothing.
			for (byte b : text.getBytes("MS932")) {
				// Masking keeps Java's signed bytes positive, so byte -126 prints as 82.
				sb.append(String.format("%02X", b & 0xff));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	private static String fmt(float value) {
		// BigDecimal takes the float's exact binary value, rounded to three places with no
		// exponent or trailing zeros: 28.3464565 gives 28.346 and 100 gives 100. NaN or infinity
		// throws NumberFormatException.
		return new BigDecimal(value).setScale(3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private void op(float a, float b, float c, float d, float e, float f, String operator) {
		line(fmt(a) + " " + fmt(b) + " " + fmt(c) + " " + fmt(d) + " " + fmt(e) + " " + fmt(f) + " " + operator);
	}

	private void line(String value) {
		stream_.writeLine(value);
	}
}

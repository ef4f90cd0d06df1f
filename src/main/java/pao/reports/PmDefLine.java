/*
 * Holds one straight-line element of a report definition: a start point in the inherited X/Y
 * fields, an end point, a thickness and a shared line-attribute object. fromXml reads these from
 * SAX attributes and looks up the line attribute by name through the PmDefine. convertToXml writes
 * them back and leaves out thickness and repeat settings that are zero. The draw methods pass the
 * same line attribute and coordinates to IPrintDraw.drawLine, shifting each copy by a multiple of
 * the repeat intervals.
 */
package pao.reports;

import org.xml.sax.Attributes;

/**
 * 定義情報の直線を管理するための値クラスです。
 */
final class PmDefLine extends PmDefObject {

	// ---------------------------------------------------------------------------
	// 直線描画に関する情報
	// ---------------------------------------------------------------------------
	/**
	 * 終了点のX座標値を取得します。
	 * @return 終了点のX座標値
	 */
	float getEndX() {
		return endX;
	}
	/** 終了点のX座標値 */
	private float endX = 0.0f;
	/**
	 * 終了点のX座標値を設定します。
	 * @param value 設定する終了点のX座標値
	 */
	void setEndX(float value) {
		endX = value;
	}
	
	/**
	 * 終了点のY座標値を取得します。
	 * @return 終了点のY座標
	 */
	float getEndY() {
		return endY;
	}
	/** 終了点のY座標値 */
	private float endY = 0.0f;
	/**
	 * 終了点のY座標値を設定します。
	 * @param value 設定する終了点のY座標値
	 */
	void setEndY(float value) {
		endY = value;
	}
	
	/**
	 * この直線要素の属性情報を取得します。
	 * @return この直線要素の属性情報
	 */
	PmDefLineAttr getLineAttr() {
		return lineAttr;
	}
	/** この直線要素の属性情報 */
	private PmDefLineAttr lineAttr = null;
	/**
	 * この直線要素の属性情報を設定します。
	 * @param value 設定する直線要素の属性情報
	 */
	void setLineAttr(PmDefLineAttr value) {
		lineAttr = value;
	}
	
	/**
	 * 直線の太さを取得します。
	 * @return 直線の太さ
	 */
	float getThick() {
		return thick;
	}
	/** 直線の太さ */
	private float thick = 0.0f;
	/**
	 * 直線の太さを設定します。
	 * @param value 設定する直線の太さ
	 */
	void setThick(float value) {
		thick = value;
	}

	// ---------------------------------------------------------------------------
	
	/**
	 * 直線定義情報値オブジェクトを初期化して生成します。
	 */
	private PmDefLine() {
		// Tags the object with the dynamic-line type; the constructor is private, so instances
		// come only from fromXml.
		super(PmDefType.getDynamicLine());
	}

	// ---------------------------------------------------------------------------

	/**
	 * 直線定義情報値オブジェクトを生成します。
	 * @param atts ＸＭＬ情報
	 * @param define 定義情報
	 * @return 直線定義情報値オブジェクト
	 */
	static PmDefLine fromXml(Attributes atts, PmDefine define) {

		// 値オブジェクトの生成
		PmDefLine line = new PmDefLine();

		// 値情報の取得
		line.setName(atts.getValue(PmXmlAttr.getObjectName().getName()));

		// The start coordinates go into the X/Y fields inherited from PmDefObject, which the draw
		// methods use as the first end of the line.
		line.setX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getStartX().getName())));
		line.setY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getStartY().getName())));
		line.setEndX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getEndX().getName())));
		line.setEndY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getEndY().getName())));

		// The XML holds only the attribute's name; the shared object is looked up in the
		// definition, and the cast expects the named entry to be a PmDefLineAttr.
		line.setLineAttr((PmDefLineAttr)define.getAttrObject(atts.getValue(PmXmlAttr.getLineAttr().getName())));
		line.setThick(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getThick().getName())));

		// 繰り返し情報の取得
		String tmp = atts.getValue(PmXmlAttr.getIntervalX().getName());
		// A missing or empty interval or repeat attribute leaves the inherited default of zero,
		// and the draw methods treat a repeat of zero as a single line.
		if (tmp != null && tmp.compareTo("") != 0) {
			line.setIntervalX(PmAttrConverter.toFloat(tmp));
		}

		tmp = atts.getValue(PmXmlAttr.getIntervalY().getName());
		if (tmp != null && tmp.compareTo("") != 0) {
			line.setIntervalY(PmAttrConverter.toFloat(tmp));
		}

		tmp = atts.getValue(PmXmlAttr.getRepeat().getName());
		if (tmp != null && tmp.compareTo("") != 0) {
			line.setRepeat(PmAttrConverter.toInt(tmp));
		}

		// 生成結果の返却
		return line;
	}
	
	// ---------------------------------------------------------------------------

	@Override
	public String convertToXml(PmDataOutput output) {
		// 開始
		output.writeStartElement(PmXmlNode.getLine());

		// 共通属性
		if (getName() != null) {
			output.writeAttribute(PmXmlAttr.getObjectName(), getName());
		}
		
		// 特定属性
		output.writeAttribute(PmXmlAttr.getStartX(), getX());			// 座標情報
		output.writeAttribute(PmXmlAttr.getStartY(), getY());

		output.writeAttribute(PmXmlAttr.getEndX(), getEndX());
		output.writeAttribute(PmXmlAttr.getEndY(), getEndY());

		// lineAttr must be non-null here, because its name is written unconditionally.
		output.writeAttribute(PmXmlAttr.getLineAttr(), getLineAttr().getAttrName());

		// Zero thickness, intervals and repeat are omitted, which matches fromXml leaving these
		// values at zero when the attributes are absent.
		if (this.getThick() != 0) {		// 太さ
			output.writeAttribute(PmXmlAttr.getThick(), this.getThick());
		}

		if (getIntervalX() != 0f) {		// 繰り返し情報
			output.writeAttribute(PmXmlAttr.getIntervalX(), getIntervalX());
		}
		if (getIntervalY() != 0f) {
			output.writeAttribute(PmXmlAttr.getIntervalY(), getIntervalY());
		}
		if (getRepeat() != 0) {
			output.writeAttribute(PmXmlAttr.getRepeat(), getRepeat());
		}

		// 終了
		output.writeEndElement(null);
		
		// The element is emitted through the PmDataOutput writer, so no string is returned.
		return null;
	}

	@Override
	public void drawDefinition(IPrintDraw draw) {

		// 繰り返し描画
		if (getRepeat() != 0) {
			// Copy i is offset by i times each interval; with X 5, interval X 10 and repeat 3, the
			// start X values are 5, 15 and 25, and the end point shifts by the same amounts.
			for (int i = 0; i < this.getRepeat(); i++) {
				draw.drawLine(lineAttr,
							  getX() + i * this.getIntervalX(),
							  getY() + i * this.getIntervalY(),
							  getEndX() + i * this.getIntervalX(),
							  getEndY() + i * this.getIntervalY());
			}
		}
		else {
			// A repeat of zero draws the single line at its stored position.
			draw.drawLine(lineAttr, getX(), getY(), getEndX(), getEndY());
		}
		
	}

	@Override
	public void drawInstance(IPrintDraw draw) {
		// Draws only the base line and ignores the repeat settings.
		draw.drawLine(lineAttr, getX(), getY(), getEndX(), getEndY());
	}

	/**
	 * The number of copies comes from v.getCount() rather than from repeat. Only indexes whose
	 * drawing flag is set are drawn, each at the same offsets as in drawDefinition.
	 */
	@Override
	public void drawInstance(IPrintDraw draw, PmDynamicValue v) {

		// 各図形の描画情報についての描画
		for (int i = 0; i < v.getCount(); i++) {

			// 描画フラグ情報を確認して、描画するか否かを判断
			if (v.isDrawing(i) == true) {

				// 直線の描画
				draw.drawLine(lineAttr,
							  getX() + i * getIntervalX(),
							  getY() + i * getIntervalY(),
							  getEndX() + i * getIntervalX(),
							  getEndY() + i * getIntervalY());
			}
		}
		
	}
	
}

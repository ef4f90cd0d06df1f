/*
 * Represents a rectangle element with a corner radius, a corner type for each corner, a fill
 * color, a hatch attribute and an outline line attribute. The private constructor sets a
 * Transparent fill, a zero radius and Round for all four corners. fromXml then overwrites these
 * defaults from SAX attributes and looks up the line and hatch attributes by name through the
 * PmDefine. convertToXml writes the element back and skips the default values. Each draw method
 * issues the fill, when there is one, and then the outline, at offsets that are multiples of the
 * repeat intervals.
 */
package pao.reports;

import org.xml.sax.Attributes;

final class PmDefSquare
extends PmDefRect {

	// ---------------------------------------------------------------------------
	// 線の外側部についての情報
	// ---------------------------------------------------------------------------
	/**
	 * この四角要素の線属性情報を取得します。
	 * @return この四角形要素の線属性情報
	 */
	PmDefLineAttr getLineAttr() {
		return lineAttr;
	}
	/** この四角要素の線属性情報 */
	private PmDefLineAttr lineAttr = null;
	/**
	 * この四角要素の線属性情報を設定します。
	 * @param value この四角要素の線属性情報
	 */
	void setLineAttr(PmDefLineAttr value) {
		lineAttr = value;
	}
	// ---------------------------------------------------------------------------
	// 色
	/**
	 * この四角要素の面を埋める色を取得します。
	 * @return この四角要素の面を埋める色
	 */
	Color getPaintColor() {
		return this.paintColor;
	}
	/** この四角要素の面を埋める色 */
	private Color paintColor;
	/**
	 * この四角要素の面を埋める色を設定します。
	 * @param value この四角要素の面を埋める色
	 */
	void setPaintColor(Color value) {
		paintColor = value;
	}
	// ---------------------------------------------------------------------------
	/**
	 * この四角形に設定するハッチング属性を取得します。
	 * @return この四角形に設定するハッチング属性
	 */
	PmDefHatchAttr getHatchAttr() {
		return hatchAttr;
	}
	/** この四角形に設定するハッチング属性 */
	private PmDefHatchAttr hatchAttr = null;
	/**
	 * この四角形に設定するハッチング属性を設定します。
	 * @param value この四角形に設定するハッチング属性
	 */
	void setHatchAttr(PmDefHatchAttr value) {
		hatchAttr = value;
	}
	// ---------------------------------------------------------------------------
	// 角の丸み
	/**
	 * 角の丸み具合を取得します。
	 * @return 角の丸み具合
	 */
	float getR() {
		return r;
	}
	/** 角の丸み具合 */
	private float r;
	/**
	 * 角の丸み具合を設定します。
	 * @param value 角の丸み具合
	 */
	void setR(float value) {
		r = value;
	}
	// ---------------------------------------------------------------------------
	// 個々の相対位置の角の形
	/**
	 * 四角形の左上の角の型を取得します。
	 * @return 四角形の左上の角の型
	 */
	PmCornerType getTL() {
		// Corners are stored at the index given by PmCornerPos.getValue(), so the four positions
		// must map to 0 to 3 to fit the four-slot array.
		return cornerType[PmCornerPos.getTL().getValue()];
	}
	/**
	 * 四角形の左上の角の型を設定します。
	 * @param value 四角形の左上の角の型
	 */
	void setTL(PmCornerType value) {
		cornerType[PmCornerPos.getTL().getValue()] = value;
	}
	/**
	 * 四角形の右上の角の型を取得します。
	 * @return 四角形の右上の角の型
	 */
	PmCornerType getTR() {
		return cornerType[PmCornerPos.getTR().getValue()];
	}
	/**
	 * 四角形の右上の角の型を設定します。
	 * @param value 四角形の右上の角の型
	 */
	void setTR(PmCornerType value) {
		cornerType[PmCornerPos.getTR().getValue()] = value;
	}
	/**
	 * 四角形の左下の角の型を取得します。
	 * @return 四角形の左下の角の型
	 */
	PmCornerType getBL() {
		return cornerType[PmCornerPos.getBL().getValue()];
	}
	/**
	 * 四角形の左下の角の型を設定します。
	 * @param value 四角形の左下の角の型
	 */
	void setBL(PmCornerType value) {
		cornerType[PmCornerPos.getBL().getValue()] = value;
	}
	/**
	 * 四角形の右下の角の型を取得します。
	 * @return 四角形の右下の角の型
	 */
	PmCornerType getBR() {
		return cornerType[PmCornerPos.getBR().getValue()];
	}
	/**
	 * 四角形の右下の角の型を設定します。
	 * @param value 四角形の右下の角の型
	 */
	void setBR(PmCornerType value) {
		cornerType[PmCornerPos.getBR().getValue()] = value;
	}
	/** 個々の相対位置の角の形情報 */
	private PmCornerType[] cornerType;

	// ----------------------------------------------------------------------------
	// 四角情報コンストラクタ
	// ----------------------------------------------------------------------------
	private PmDefSquare() {
		// Tags the object with the dynamic-square type; the constructor is private, so instances
		// come from fromXml.
		super(PmDefType.getDynamicSquare());

		// These defaults stay in effect for any attribute that fromXml does not override.
		paintColor	= new Color("Transparent");
		r			= 0.0f;
		cornerType	= new PmCornerType[4];
		cornerType[PmCornerPos.getTL().getValue()] = PmCornerType.getRound();
		cornerType[PmCornerPos.getTR().getValue()] = PmCornerType.getRound();
		cornerType[PmCornerPos.getBL().getValue()] = PmCornerType.getRound();
		cornerType[PmCornerPos.getBR().getValue()] = PmCornerType.getRound();
	}

	// ---------------------------------------------------------------------------
	// ＸＭＬ情報から取り込む場合
	// ---------------------------------------------------------------------------

	static PmDefSquare fromXml(Attributes atts, PmDefine define) {
		// 値オブジェクトの生成
		PmDefSquare square = new PmDefSquare();

		// 名前
		square.setName(atts.getValue(PmXmlAttr.getObjectName().getName()));

		// 相対位置
		square.setX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getX().getName())));
		square.setY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getY().getName())));

		// 幅・高さ
		square.setWidth(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getWidth().getName())));
		square.setHeight(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getHeight().getName())));

		// 傾け角度
		square.setAngle(PmAttrConverter.toAngle(atts.getValue(PmXmlAttr.getAngle().getName())));

		// 線属性
		square.setLineAttr((PmDefLineAttr)define.getAttrObject(atts.getValue(PmXmlAttr.getLineAttr().getName())));

		// 色
		square.setPaintColor(PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getPaintColor().getName()), new Color("Transparent")));

		// ハッチングパターン
		square.setHatchAttr((PmDefHatchAttr)define.getAttrObject(atts.getValue(PmXmlAttr.getHatchAttr().getName())));

		// 値
		{
			String r = atts.getValue(PmXmlAttr.getR().getName());
			// A missing or empty radius is replaced by "0", so toFloat receives a numeric string
			// instead of null or an empty string.
			if (r == null || r.compareTo("") == 0) {
				r = "0";
			}
			square.setR(PmAttrConverter.toFloat(r));
		}

		// 個々の角の処理
		{
			String tL;
			String tR;
			String bL;
			String bR;

			tL = atts.getValue(PmXmlAttr.getTL().getName());
			// Only the exact strings "Angle" and "Round" are accepted; any other value, including
			// the same words in different case, leaves the corner at its Round default.
			if (tL != null && (tL.compareTo("Angle") == 0 || tL.compareTo("Round") == 0)) {
				square.setTL(PmCornerType.fromString(tL));
			}
			tR = atts.getValue(PmXmlAttr.getTR().getName());
			if (tR != null && (tR.compareTo("Angle") == 0 || tR.compareTo("Round") == 0)) {
				square.setTR(PmCornerType.fromString(tR));
			}
			bL = atts.getValue(PmXmlAttr.getBL().getName());
			if (bL != null && (bL.compareTo("Angle") == 0 || bL.compareTo("Round") == 0)) {
				square.setBL(PmCornerType.fromString(bL));
			}
			bR = atts.getValue(PmXmlAttr.getBR().getName());
			if (bR != null && (bR.compareTo("Angle") == 0 || bR.compareTo("Round") == 0)) {
				square.setBR(PmCornerType.fromString(bR));
			}
		}

		// 繰り返し情報の取得
		String tmp = atts.getValue(PmXmlAttr.getIntervalX().getName());
		if (tmp != null && tmp.compareTo("") != 0) {
			square.setIntervalX(PmAttrConverter.toFloat(tmp));
		}

		tmp = atts.getValue(PmXmlAttr.getIntervalY().getName());
		if (tmp != null && tmp.compareTo("") != 0) {
			square.setIntervalY(PmAttrConverter.toFloat(tmp));
		}

		tmp = atts.getValue(PmXmlAttr.getRepeat().getName());
		if (tmp != null && tmp.compareTo("") != 0) {
			square.setRepeat(PmAttrConverter.toInt(tmp));
		}

		// 生成結果の返却
		return square;
	}

	// ---------------------------------------------------------------------------
	// 個々の角処理情報の取得
	// ---------------------------------------------------------------------------
	/**
	 * 指定位置にある角の種類情報を取得します。
	 * @param pos 角の位置
	 * @return 指定位置にある角の種類情報
	 */
	PmCornerType getCornerType(PmCornerPos pos) {
		// pos.getValue() is used as the array index, just as in the named corner getters and
		// setters.
		return cornerType[pos.getValue()];
	}
	/**
	 * 指定位置にある角の種類情報を設定します。
	 * @param pos 設定する角の位置
	 * @param type 設定する角の種類
	 */
	void setCornerType(PmCornerPos pos, PmCornerType type) {
		cornerType[pos.getValue()] = type;
	}

	// ------------------------------------------------------------------------------------------------------------------------

	@Override
	public String convertToXml(PmDataOutput output) {
		// 開始
		output.writeStartElement(PmXmlNode.getSquare());

		// 共通属性
		if (getName() != null) {
			output.writeAttribute(PmXmlAttr.getObjectName(), getName());
		}
		// 特定属性
		output.writeAttribute(PmXmlAttr.getX(), getX());	// 座標情報
		output.writeAttribute(PmXmlAttr.getY(), getY());

		output.writeAttribute(PmXmlAttr.getWidth(), getWidth());
		output.writeAttribute(PmXmlAttr.getHeight(), getHeight());

		// The angle and the radius are written even when they are zero.
		output.writeAttribute(PmXmlAttr.getAngle(), getAngle());
		
		output.writeAttribute(PmXmlAttr.getR(), getR());

		// 線属性
		output.writeAttribute(PmXmlAttr.getLineAttr(), getLineAttr().getAttrName());

		// ハッチングパターン
		if (this.getHatchAttr() != null) {
			output.writeAttribute(PmXmlAttr.getHatchAttr(), getHatchAttr().getAttrName());
		}

		// 色
		if (getPaintColor().getColor().compareTo("Transparent") != 0) {
			output.writeAttribute(PmXmlAttr.getPaintColor(), getPaintColor().getName());
		}

		// 繰り返し
		if (getIntervalX() != 0f) {		// 繰り返し情報
			output.writeAttribute(PmXmlAttr.getIntervalX(), getIntervalX());
		}
		if (getIntervalY() != 0f) {
			output.writeAttribute(PmXmlAttr.getIntervalY(), getIntervalY());
		}
		if (getRepeat() != 0) {
			output.writeAttribute(PmXmlAttr.getRepeat(), getRepeat());
		}

		// 個々の角の処理
		if (getR() != 0f) {
			if (this.getCornerType(PmCornerPos.getTL()).getName() == PmCornerType.getAngle().getName()) {
				output.writeAttribute(PmXmlAttr.getTL(), PmCornerType.getAngle().getName());
			}
			if (this.getCornerType(PmCornerPos.getTR()).getName() == PmCornerType.getAngle().getName()) {
				output.writeAttribute(PmXmlAttr.getTR(), PmCornerType.getAngle().getName());
			}
			if (this.getCornerType(PmCornerPos.getBL()).getName() == PmCornerType.getAngle().getName()) {
				output.writeAttribute(PmXmlAttr.getBL(), PmCornerType.getAngle().getName());
			}
			if (this.getCornerType(PmCornerPos.getBR()).getName() == PmCornerType.getAngle().getName()) {
				output.writeAttribute(PmXmlAttr.getBR(), PmCornerType.getAngle().getName());
			}
		}

		// 終了
		output.writeEndElementln();
		output.writeEndElement(PmXmlNode.getSquare());

		return null;
	}

	@Override
	public void drawDefinition(IPrintDraw draw) {

		// 繰り返し描画
		if (getRepeat() != 0) {
			// Copy i is moved by i intervals and keeps its size, angle, radius and corners; with Y
			// 10, interval Y 20 and repeat 2, the copies start at Y 10 and Y 30.
			for (int i = 0; i < this.getRepeat(); i++) {

				// 色が設定されている場合は塗りつぶしを行う
				if (this.hasPaintColor() == true) {
					// The fill call comes before the outline call for each copy, and the same
					// radius value is passed for both radius arguments.
					draw.fillSquare(this.getPaintColor(), getX() + i * this.getIntervalX(), getY() + i * this.getIntervalY(),
									getWidth(), getHeight(), getAngle(), getR(), getR(),
									this.getCornerType(PmCornerPos.getTL()),
									this.getCornerType(PmCornerPos.getTR()),
									this.getCornerType(PmCornerPos.getBL()),
									this.getCornerType(PmCornerPos.getBR()));
				}

				// 外枠を描画
				draw.drawSquare(this.getLineAttr(), getX() + i * this.getIntervalX(), getY() + i * this.getIntervalY(),
								getWidth(), getHeight(), getAngle(), getR(), getR(),
								this.getCornerType(PmCornerPos.getTL()),
								this.getCornerType(PmCornerPos.getTR()),
								this.getCornerType(PmCornerPos.getBL()),
								this.getCornerType(PmCornerPos.getBR()));
			}

			// Returning here stops the single, unrepeated drawing below from adding an extra copy
			// at the base position.
			return;
		}

		// 色が設定されている場合は塗りつぶしを行う
		if (this.hasPaintColor() == true) {
			draw.fillSquare(this.getPaintColor(), getX(), getY(),
							getWidth(), getHeight(), getAngle(), getR(), getR(),
							this.getCornerType(PmCornerPos.getTL()),
							this.getCornerType(PmCornerPos.getTR()),
							this.getCornerType(PmCornerPos.getBL()),
							this.getCornerType(PmCornerPos.getBR()));
		}

		// 外枠を描画
		draw.drawSquare(this.getLineAttr(), getX(), getY(),
						getWidth(), getHeight(), getAngle(), getR(), getR(),
						this.getCornerType(PmCornerPos.getTL()),
						this.getCornerType(PmCornerPos.getTR()),
						this.getCornerType(PmCornerPos.getBL()),
						this.getCornerType(PmCornerPos.getBR()));
	}

	@Override
	public void drawInstance(IPrintDraw draw) {

		// 色が設定されている場合は塗りつぶしを行う
		if (this.hasPaintColor() == true) {
			// Draws only the base position and ignores the repeat settings.
			draw.fillSquare(this.getPaintColor(), getX(), getY(),
							getWidth(), getHeight(), getAngle(), getR(), getR(),
							this.getCornerType(PmCornerPos.getTL()),
							this.getCornerType(PmCornerPos.getTR()),
							this.getCornerType(PmCornerPos.getBL()),
							this.getCornerType(PmCornerPos.getBR()));
		}

		// 外枠を描画
		draw.drawSquare(this.getLineAttr(), getX(), getY(),
						getWidth(), getHeight(), getAngle(), getR(), getR(),
						this.getCornerType(PmCornerPos.getTL()),
						this.getCornerType(PmCornerPos.getTR()),
						this.getCornerType(PmCornerPos.getBL()),
						this.getCornerType(PmCornerPos.getBR()));
	}

	@Override
	public void drawInstance(IPrintDraw draw, PmDynamicValue v) {

		// 各図形の描画情報についての描画
		for (int i = 0; i < v.getCount(); i++) {

			// 描画フラグ情報を確認して、描画するか否かを判断
			if (v.isDrawing(i) == true) {

				// 色が設定されている場合は塗りつぶしを行う
				if (this.hasPaintColor() == true) {
					draw.fillSquare(this.getPaintColor(), getX() + i * this.getIntervalX(), getY() + i * this.getIntervalY(),
									getWidth(), getHeight(), getAngle(), getR(), getR(),
									this.getCornerType(PmCornerPos.getTL()),
									this.getCornerType(PmCornerPos.getTR()),
									this.getCornerType(PmCornerPos.getBL()),
									this.getCornerType(PmCornerPos.getBR()));
				}

				// 外枠を描画
				draw.drawSquare(this.getLineAttr(), getX() + i * this.getIntervalX(), getY() + i * this.getIntervalY(),
								getWidth(), getHeight(), getAngle(), getR(), getR(),
								this.getCornerType(PmCornerPos.getTL()),
								this.getCornerType(PmCornerPos.getTR()),
								this.getCornerType(PmCornerPos.getBL()),
								this.getCornerType(PmCornerPos.getBR()));
			}
		}
	}

	// ---------------------------------------------------------------------------

	/**
	 * 色塗を行うフラグを取得します。このフラグにより、塗りつぶしを行うのかを判断します。
	 * @return 色塗を行うフラグ [ true=色塗を行う false=色塗を行わない ]
	 */
	private boolean hasPaintColor() {
		// A null fill color counts as no fill.
		if (this.getPaintColor() == null) {
			return false;
		}
		Color c = this.getPaintColor();
		// A transparent color is never filled.
		if (c.isTransparent() == true) {
			return false;
		}
		// In any other case, the shape is filled only when the color string is non-null and
		// non-empty.
		if (c.getColor() != null && c.getColor().equals("") == false) {
			return true;
		}
		return false;
	}

}

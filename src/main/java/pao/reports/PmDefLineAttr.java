/*
 * Describes a named line style (width, color, style, type and a two-value dash pattern) that line
 * and square elements refer to by name. fromXml builds one from SAX attributes, create builds one
 * directly from values, and the constructor is private. writeAttr writes the style back and omits
 * the black color, solid style, single type and any dash pattern with a zero part. No setters
 * exist, so the fields are fixed after construction.
 */
package pao.reports;

import org.xml.sax.Attributes;

final class PmDefLineAttr
implements IDefAttr {
	// ------------------------------------------------------------------------------------------------------------------------
	// そのまま値を返すタイプ
	// ------------------------------------------------------------------------------------------------------------------------
	float getWidth() { return this.width; }
	private float width;
	Color getColor() { return this.color; }
	private Color color;
	PmLineStyle getStyle() { return this.style; }
	private PmLineStyle style;
	PmLineType getType() { return this.type; }
	private PmLineType type;
	/**
	 * Index 0 of the dash pattern holds the dash length and index 1 the gap length.
	 */
	float getDashLine() { return this.dashPattern[0]; }
	float getDashSpace() { return this.dashPattern[1]; }
	/**
	 * Returns the internal array itself, so a caller that changes it alters this attribute.
	 */
	float[] getDashPattern() { return dashPattern; }
	private float[] dashPattern;
	public String getAttrName() { return this.attrName; }
	private String attrName;

	// ------------------------------------------------------------------------------------------------------------------------
	private PmDefLineAttr(String attrName, float width, Color color, PmLineStyle style, PmLineType type, float dashLine, float dashSpace) {
		this.attrName	= attrName;
		this.width		= width;
		this.color		= color;
		this.style		= style;
		this.type		= type;

		// ダッシュパターンの設定
		this.dashPattern = new float[2];
		this.dashPattern[0] = dashLine;
		this.dashPattern[1] = dashSpace;
	}

	// ------------------------------------------------------------------------------------------------------------------------
	static PmDefLineAttr fromXml(Attributes atts, PmDefine define) {
		// フィールド情報の取得
		String innerAttrName = atts.getValue(PmXmlAttr.getAttrName().getName());
		String colorName	= atts.getValue(PmXmlAttr.getColor().getName());
		// Black is passed to PmTypeConverter.toColor as the fallback color.
		Color		innerColor	= PmTypeConverter.toColor(colorName, new Color("Black"));
		PmLineStyle	innerStyle	= PmLineStyle.fromString(atts.getValue(PmXmlAttr.getStyle().getName()));
		PmLineType	innerType	= PmLineType.fromString(atts.getValue(PmXmlAttr.getType().getName()));

		String width = atts.getValue(PmXmlAttr.getWidth().getName());
		// The width attribute is required: Double.parseDouble throws when it is missing or not
		// numeric, and the result is narrowed to float.
		float innerWidth = (float)Double.parseDouble(width);

		// Without a pattern attribute, both parts stay zero, which writeAttr treats as having no
		// pattern.
		float dashLine = 0f;
		float dashSpace = 0f;
		{
			// ダッシュ処理
			String dash = atts.getValue(PmXmlAttr.getPattern().getName());
			if (dash != null) {
				// The pattern is expected as "dash,space"; for example "3,2" gives 3.0f and 2.0f,
				// and writeAttr's "1.5,2.0" gives 1.5f and 2.0f. A single value with no comma
				// throws inside the try and resets both parts to 0.
				String[] dashinfo = dash.split(",");
				try {
					dashLine = Float.parseFloat(dashinfo[0]); dashSpace = Float.parseFloat(dashinfo[1]);
				} catch (Exception ex) {
					dashLine = 0f; dashSpace = 0f;
				}
			}
		}

		// 取得結果の返却
		return new PmDefLineAttr(innerAttrName, innerWidth, innerColor, innerStyle, innerType, dashLine, dashSpace);
	}

	// ------------------------------------------------------------------------------------------------------------------------
	public void writeAttr(PmDataOutput pdo) {

		// 開始
		pdo.writeStartElement(PmXmlNode.getLineAttr());

		// 共通属性関連
		pdo.writeAttribute(PmXmlAttr.getAttrName(), getAttrName());

		// 色
		if (getColor().getName().compareTo("Black") != 0) {		// 黒色は省略する。
			pdo.writeAttribute(PmXmlAttr.getColor(), getColor().getName());
		}

		// 太さ
		pdo.writeAttribute(PmXmlAttr.getWidth(), getWidth());

		// スタイル
		if (getStyle() != PmLineStyle.getSolid()) {
			pdo.writeAttribute(PmXmlAttr.getStyle(), getStyle().getName());
		}

		// タイプ
		if (getType() != PmLineType.getSingle()) {
			pdo.writeAttribute(PmXmlAttr.getType(), getType().getName());
		}

		// ダッシュ処理
		if (getDashLine() != 0f && getDashSpace() != 0f) {
			pdo.writeAttribute(PmXmlAttr.getPattern(), Float.toString(getDashLine()) + "," + Float.toString(getDashSpace()));
		}

		// 属性値情報の終了
		pdo.writeEndElement(null);
	}

	// ------------------------------------------------------------------------------------------------------------------------
	static PmDefLineAttr create(String attrName, float width, Color color, PmLineStyle style, PmLineType type, float dashline, float dashspace) {
		return new PmDefLineAttr(attrName, width, color, style, type, dashline, dashspace);
	}
}

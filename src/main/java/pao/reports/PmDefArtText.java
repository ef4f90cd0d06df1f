/*
 * Holds one dynamic art-text item of a report definition: a box with position, size and angle, the
 * text, and font, outline, pile, delimiter, shear, projection and shadow settings. fromXml builds
 * an instance from SAX attributes, and convertToXml writes it back into a PmDataOutput. The two
 * sides agree on defaults: the output skips most attributes whose value is false, zero or
 * Transparent, and the reader then takes their absence as that default. The three draw methods all
 * go through drawText, which turns the stored text into lines and places copy i at the repeat
 * offset.
 */
package pao.reports;

import org.xml.sax.Attributes;

/**
 * 動的文字
 */
final class PmDefArtText extends PmDefRect
{
    /**
     * 文字列
     */
    private String text = null;

    /**
     * 文字列
     */
    String getText() {
        return this.text;
    }

    /**
     * 文字列
     */
    void setText(String value) {
        // Null and empty input both store null, so getText() never returns an empty string. Any
        // other value is kept as given, including one made only of spaces or one holding the
        // newline marker.
        if (value == null) {
            this.text = null;
        }
        else {
            if (value.compareTo("") == 0) {
                this.text = null;
            }
            else {
                this.text = value;
            }
        }
    }

    /**
     * 背景色
     */
    private Color backColor = new Color("Transparent");

    /**
     * 背景色
     */
    Color getBackColor() {
        // The field starts as Transparent, the one name that convertToXml leaves unwritten.
        return this.backColor;
    }

    /**
     * 背景色
     */
    void setBackColor(Color value) {
        // There is no null check, and convertToXml calls getName() on this value, so callers must
        // pass a colour.
        this.backColor = value;
    }

    /**
     * アウトライン幅
     */
    private float outLineWidth;

    /**
     * アウトライン幅
     */
    float getOutLineWidth() {
        return this.outLineWidth;
    }

    /**
     * アウトライン幅
     */
    void setOutLineWidth(float value) {
        // A width of 0 or less turns the outline off in XML output: then neither the width nor the
        // outline colour is written.
        this.outLineWidth = value;
    }

    /**
     * アウトライン色
     */
    private Color outLineColor;

    /**
     * アウトライン色
     */
    Color getOutLineColor() {
        return this.outLineColor;
    }

    /**
     * アウトライン色
     */
    void setOutLineColor(Color value) {
        // This colour only reaches the XML together with a positive outline width.
        this.outLineColor = value;
    }

    /**
     * 裏文字
     */
    private boolean revText;

    /**
     * 縦書き
     */
    private boolean writeVertically;

    /**
     * フォント
     */
    private String fontName;

    /**
     * 太字
     */
    private boolean fontBold;

    /**
     * 文字色
     */
    private Color color;

    /**
     * 文字角度
     */
    private int charAngle;

    /**
     * カンマ区切り処理利用
     */
    private boolean delimiterProcess;

    /**
     * カンマ表示文字
     */
    private String delimiterString;

    /**
     * カンマ堆積比率
     */
    private int delimiterPileRatef;

    /**
     * カンマ堆積比率
     */
    private int delimiterPileRater;

    /**
     * 変形率 X
     */
    private float shearX;

    /**
     * 変形率 Y
     */
    private float shearY;

    /**
     * 変形時に幅高を変更しない
     */
    private boolean shearStretch;

    /**
     * 堆積率
     */
    private int pileRate;

    /**
     * 堆積端寄せ
     */
    private boolean pileOrderLeftFront;

    /**
     * 投影X
     */
    private boolean projectionX;

    /**
     * 投影Y
     */
    private boolean projectionY;

    /**
     * シャドウX
     */
    private float shadowX;

    /**
     * シャドウY
     */
    private float shadowY;

    /**
     * シャドウ色
     */
    private Color shadowColor;

    /**
     * シャドウアウトライン色
     */
    private Color shadowLineColor;

    /**
     * シャドウアウトライン幅
     */
    private float shadowLineWidth;

    /**
     * シャドウ幅高を変更しない
     */
    private boolean shadowStretch;

    /**
     * プライベートコンストラクタ
     */
    private PmDefArtText() {
        // Private, so instances come only from fromXml; the super call fixes the definition type
        // to dynamic art text.
        super(PmDefType.getDynamicArtText());
    }

    /**
     * XMLの情報からインスタンスを生成する
     */
    static PmDefArtText fromXml(Attributes atts, PmDefine define) {
        // Each attribute is looked up by its XML name from PmXmlAttr and then converted. A missing
        // attribute comes back from the SAX Attributes lookup as null and is passed on to the
        // converter unchanged.
        PmDefArtText me = new PmDefArtText();
        me.setName(atts.getValue(PmXmlAttr.getObjectName().getName()));
        me.setX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getX().getName())));
        me.setY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getY().getName())));
        me.setWidth(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getWidth().getName())));
        me.setHeight(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getHeight().getName())));
        me.setAngle(PmAttrConverter.toAngle(atts.getValue(PmXmlAttr.getAngle().getName())));
        // The second argument here is Transparent, the same name the field starts with and that
        // convertToXml omits.
        me.setBackColor(PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getBackColor().getName()), new Color("Transparent")));
        me.revText = PmAttrConverter.toBoolean(atts.getValue(PmXmlAttr.getRevText().getName()));
        me.writeVertically = PmAttrConverter.toBoolean(atts.getValue(PmXmlAttr.getWriteVertically().getName()));
        me.fontName = atts.getValue(PmXmlAttr.getFontName().getName());
        me.fontBold = PmAttrConverter.toBoolean(atts.getValue(PmXmlAttr.getFontBold().getName()));
        me.color = PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getColor().getName()), new Color("Black"));
        me.charAngle = PmAttrConverter.toCharAngle(atts.getValue(PmXmlAttr.getCharAngle().getName()));
        me.setOutLineColor(PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getOutLineColor().getName()), new Color("White")));
        me.setOutLineWidth(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getOutLineWidth().getName())));
        me.pileRate = PmAttrConverter.toInt(atts.getValue(PmXmlAttr.getPileRate().getName()));
        me.pileOrderLeftFront = PmAttrConverter.toBoolean(atts.getValue(PmXmlAttr.getPileOrderLeftFront().getName()));
        me.delimiterProcess = PmAttrConverter.toBoolean(atts.getValue(PmXmlAttr.getDelimiterProcess().getName()));
        me.delimiterString = atts.getValue(PmXmlAttr.getDelimiterString().getName());
        me.delimiterPileRatef = PmAttrConverter.toInt(atts.getValue(PmXmlAttr.getDelimiterPileRatef().getName()));
        me.delimiterPileRater = PmAttrConverter.toInt(atts.getValue(PmXmlAttr.getDelimiterPileRater().getName()));
        me.projectionX = PmAttrConverter.toBoolean(atts.getValue(PmXmlAttr.getProjectionX().getName()));
        me.projectionY = PmAttrConverter.toBoolean(atts.getValue(PmXmlAttr.getProjectionY().getName()));
        me.shearX = PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getShearX().getName()));
        me.shearY = PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getShearY().getName()));
        me.shearStretch = PmAttrConverter.toBoolean(atts.getValue(PmXmlAttr.getShearStretch().getName()));
        me.shadowX = PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getShadowX().getName()));
        me.shadowY = PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getShadowY().getName()));
        me.shadowColor = PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getShadowColor().getName()), new Color("Gray"));
        me.shadowLineColor = PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getShadowLineColor().getName()), new Color("DeepSkyBlue"));
        me.shadowLineWidth = PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getShadowLineWidth().getName()));
        me.shadowStretch = PmAttrConverter.toBoolean(atts.getValue(PmXmlAttr.getShadowStretch().getName()));
        // setText applies its null/empty rule, and any newline marker in the attribute is kept as
        // read.
        me.setText(atts.getValue(PmXmlAttr.getText().getName()));

        // Interval and repeat are applied only when their attribute is present and non-empty, so a
        // missing one leaves the values inherited from PmDefRect untouched. Every attribute above,
        // by contrast, goes to its converter even when it is absent.
        String tmp;
        tmp = atts.getValue(PmXmlAttr.getIntervalX().getName());
        if (tmp != null) {
            if (tmp.compareTo("") != 0) {
                me.setIntervalX(PmAttrConverter.toFloat(tmp));
            }
        }
        tmp = atts.getValue(PmXmlAttr.getIntervalY().getName());
        if (tmp != null) {
            if (tmp.compareTo("") != 0) {
                me.setIntervalY(PmAttrConverter.toFloat(tmp));
            }
        }
        tmp = atts.getValue(PmXmlAttr.getRepeat().getName());
        if (tmp != null) {
            if (tmp.compareTo("") != 0) {
                me.setRepeat(PmAttrConverter.toInt(tmp));
            }
        }
        return me;
    }

    /**
     * XMLの情報に変換する
     */
    @Override
    public String convertToXml(PmDataOutput output) {
        // Position, size, angle, font name and colour are written every time, and the name
        // whenever it is non-null. Every other attribute is emitted only when it differs from its
        // default.
        output.writeStartElement(PmXmlNode.getArtText());
        if (this.getName() != null) {
            output.writeAttribute(PmXmlAttr.getObjectName(), this.getName());
        }
        output.writeAttribute(PmXmlAttr.getX(), this.getX());
        output.writeAttribute(PmXmlAttr.getY(), this.getY());
        output.writeAttribute(PmXmlAttr.getWidth(), this.getWidth());
        output.writeAttribute(PmXmlAttr.getHeight(), this.getHeight());
        output.writeAttribute(PmXmlAttr.getAngle(), this.getAngle());
        if (this.getBackColor().getName().compareTo("Transparent") != 0) {
            output.writeAttribute(PmXmlAttr.getBackColor(), this.getBackColor().getName());
        }
        if (this.revText == true) {
            output.writeAttribute(PmXmlAttr.getRevText(), this.revText);
        }
        if (this.writeVertically == true) {
            output.writeAttribute(PmXmlAttr.getWriteVertically(), this.writeVertically);
        }
        output.writeAttribute(PmXmlAttr.getFontName(), this.fontName);
        if (this.fontBold == true) {
            output.writeAttribute(PmXmlAttr.getFontBold(), this.fontBold);
        }
        // color is dereferenced without a check, so it must be non-null by this point.
        output.writeAttribute(PmXmlAttr.getColor(), this.color.getName());
        if (this.charAngle != 0) {
            output.writeAttribute(PmXmlAttr.getCharAngle(), this.charAngle);
        }
        if (this.getOutLineWidth() > 0) {
            output.writeAttribute(PmXmlAttr.getOutLineWidth(), this.getOutLineWidth());
            output.writeAttribute(PmXmlAttr.getOutLineColor(), this.getOutLineColor().getName());
        }
        if (this.pileRate != 0) {
            output.writeAttribute(PmXmlAttr.getPileRate(), this.pileRate);
        }
        if (this.pileOrderLeftFront == true) {
            output.writeAttribute(PmXmlAttr.getPileOrderLeftFront(), this.pileOrderLeftFront);
        }
        if (this.delimiterProcess == true) {
            output.writeAttribute(PmXmlAttr.getDelimiterProcess(), this.delimiterProcess);
        }
        // Only the exact empty string is skipped here.
        if (!"".equals(this.delimiterString)) {
            output.writeAttribute(PmXmlAttr.getDelimiterString(), this.delimiterString);
        }
        // Both delimiter pile rates are written only when positive, so a negative rate is dropped
        // just like zero.
        if (this.delimiterPileRatef > 0) {
            output.writeAttribute(PmXmlAttr.getDelimiterPileRatef(), this.delimiterPileRatef);
        }
        if (this.delimiterPileRater > 0) {
            output.writeAttribute(PmXmlAttr.getDelimiterPileRater(), this.delimiterPileRater);
        }
        if (this.projectionX == true) {
            output.writeAttribute(PmXmlAttr.getProjectionX(), this.projectionX);
        }
        if (this.projectionY == true) {
            output.writeAttribute(PmXmlAttr.getProjectionY(), this.projectionY);
        }
        if (this.shearX != 0) {
            output.writeAttribute(PmXmlAttr.getShearX(), this.shearX);
        }
        if (this.shearY != 0) {
            output.writeAttribute(PmXmlAttr.getShearY(), this.shearY);
        }
        if (this.shearStretch == true) {
            output.writeAttribute(PmXmlAttr.getShearStretch(), this.shearStretch);
        }
        if (this.shadowX != 0) {
            output.writeAttribute(PmXmlAttr.getShadowX(), this.shadowX);
        }
        if (this.shadowY != 0) {
            output.writeAttribute(PmXmlAttr.getShadowY(), this.shadowY);
        }
        // Shadow color, outline and stretch are written only when there is a shadow offset.
        if (this.shadowX != 0 || this.shadowY != 0) {
            output.writeAttribute(PmXmlAttr.getShadowColor(), this.shadowColor.getName());
            output.writeAttribute(PmXmlAttr.getShadowLineColor(), this.shadowLineColor.getName());
            output.writeAttribute(PmXmlAttr.getShadowLineWidth(), this.shadowLineWidth);
            if (this.shadowStretch == true) {
                output.writeAttribute(PmXmlAttr.getShadowStretch(), this.shadowStretch);
            }
        }
        // The marker in the stored text becomes a newline on output. getText() is null when the
        // text is empty, and then no Text is written, which reads back as null again.
        if (this.getText() != null) {
            output.writeAttribute(PmXmlAttr.getText(), this.getText().replaceAll("-###@###-", "\n"));
        }
        // A zero repeat or interval counts as unset and is not written, which matches fromXml
        // leaving these untouched when the attribute is absent.
        if (this.getRepeat() != 0) {
            output.writeAttribute(PmXmlAttr.getRepeat(), this.getRepeat());
        }
        if (this.getIntervalX() != 0) {
            output.writeAttribute(PmXmlAttr.getIntervalX(), this.getIntervalX());
        }
        if (this.getIntervalY() != 0) {
            output.writeAttribute(PmXmlAttr.getIntervalY(), this.getIntervalY());
        }
        output.writeEndElement(null);
        // Everything goes into output, and the return value is always null.
        return null;
    }

    /**
     * 定義描画
     */
    @Override
    public void drawDefinition(IPrintDraw draw) {
        // Like a line, a repeat of 0 draws the text once.
        for (int i = 0; i < Math.max(this.getRepeat(), 1); i++) {
            // With repeat 3 and intervalX 5, the copies start at x, x+5 and x+10, and each one
            // shows getText(). A negative repeat also draws once, because of Math.max.
            this.drawText(draw, this.getText(), i);
        }
    }

    /**
     * インスタンス描画
     */
    @Override
    public void drawInstance(IPrintDraw draw) {
        // Draws one copy at the base position; repeat and intervals are ignored here.
        this.drawText(draw, this.getText(), 0);
    }

    /**
     * インスタンス描画
     */
    @Override
    public void drawInstance(IPrintDraw draw, PmDynamicValue v) {
        // i selects both the value and the repeat offset. A position that is not drawn therefore
        // leaves a gap instead of moving later values forward.
        for (int i = 0; i < v.getCount(); i++) {
            if (v.isDrawing(i)) {
                this.drawText(draw, v.getValue(i), i);
            }
        }
    }

    /**
     * Draws the text in the box at the i-th repeat offset with this object's font, bold, colour
     * and angle. The lines share the box height, which sets the font size in points.
     */
    private void drawText(IPrintDraw draw, String value, int i) {
        // Null means there is nothing to draw. This covers text set to empty, because setText
        // stores empty as null.
        if (value == null) {
            return;
        }
        // Markers have to become newlines before the split below counts the lines.
        String text = value.replaceAll("-###@###-", "\n");
        // 72 / 25.4 turns millimetres into points, and each line gets an equal share. Example:
        // height 10 and text "A\nB" give 10 × 72 / 25.4 ≈ 28.35, and two lines give about 14.17
        // pt. A "\r\n" counts as a single break.
        float size = this.getHeight() * 72 / 25.4f / text.split("\r?\n").length;
        PmDefFontAttr font = PmDefFontAttr.create("", this.fontName, size, false, this.fontBold, this.color, false, false, "");
        // Copy i is moved by i times each interval from the item's origin. Every copy keeps the
        // item's width, height and angle, and the text is left-aligned.
        draw.drawString(text, font, this.getX() + i * this.getIntervalX(), this.getY() + i * this.getIntervalY(),
                this.getWidth(), this.getHeight(), PmAlignType.getLeft(), this.getAngle());
    }

}

/*
 * Holds one barcode item of a report definition: its kind, code, caption (soeji) and spacing
 * flags, the point size, QR settings, and repeat offsets taken from the PmDefRect base. fromXml
 * reads the attributes in a fixed order, because the kintou default depends on the kind read
 * before it. convertToXml writes them back, and a Post kind gets Point while the other kinds get
 * the start/stop and caption attributes. When drawing, a kind that has a drawer and a non-null
 * value becomes a real barcode through IPrintDraw. In every other case a red box with a message is
 * drawn at the same position.
 */
package pao.reports;

import org.xml.sax.Attributes;

/**
 * バーコード(帳票定義)
 */
class PmDefBarcode extends PmDefRect
{
    /**
     * 種類
     */
    private PmBarcodeType kind = PmBarcodeType.getJAN13();

    /**
     * 種類
     */
    public PmBarcodeType getKind() {
        // Starts as JAN13 until setKind or fromXml replaces it.
        return this.kind;
    }

    /**
     * 種類
     */
    public void setKind(PmBarcodeType value) {
        // fromXml must call this before reading Kintou, because the kintou default is chosen from
        // the kind.
        this.kind = value;
    }

    /**
     * コード
     */
    private String code;

    /**
     * コード
     */
    public String getCode() {
        return this.code;
    }

    /**
     * コード
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * 添字出力
     */
    private boolean soeji = true;

    /**
     * 添字出力
     */
    public boolean getSoeji() {
        // Starts true, and fromXml keeps that value when the Soeji attribute is missing or empty.
        return this.soeji;
    }

    /**
     * 添字出力
     */
    public void setSoeji(boolean value) {
        this.soeji = value;
    }

    /**
     * 均等
     */
    private boolean kintou = false;

    /**
     * 均等
     */
    public boolean getKintou() {
        return this.kintou;
    }

    /**
     * 均等
     */
    public void setKintou(boolean value) {
        this.kintou = value;
    }

    /**
     * スタートストップ印字
     */
    private boolean startStop = false;

    /**
     * スタートストップ印字
     */
    public boolean getStartStop() {
        return this.startStop;
    }
    
    /**
     * スタートストップ印字
     */
    public void setStartStop(boolean value) {
        this.startStop = value;
    }

    /**
     * バーコードフォントによる直接描画
     */
    private boolean writeDirect;

    /**
     * バーコードフォントによる直接描画についてbooleanを返します
     */
    public boolean getWriteDirect() {
        return this.writeDirect;
    }

    /**
     * バーコードフォントによる直接描画についてbooleanを指定します
     */
    public void setWriteDirect(boolean value) {
        this.writeDirect = value;
    }

    /**
     * ポイントの指定
     */
    private float point = 8.5f;

    /**
     * ポイントの指定を返します
     */
    public float getPoint() {
        // Starts at 8.5. Only the Post kind writes it to XML, and drawInstance passes it to
        // drawBarcode for every kind.
        return this.point;
    }

    /**
     * ポイントの指定を指定します
     */
    public void setPoint(float value) {
        this.point = value;
    }

    /**
     * The default of 0 means no QrVersion attribute is written on output.
     */
    private int qrVersion;

    public int getQrVersion() {
    	return qrVersion;
    }
    public void setQrVersion(int qrVersion) {
    	this.qrVersion = qrVersion;
    }

    /**
     * Stored as raw text without checks; null means the attribute is not written.
     */
    private String qrErrCorrect;

    public String getQrErrCorrect() {
    	return qrErrCorrect;
    }
    public void setQrErrCorrect(String qrErrCorrect) {
    	this.qrErrCorrect = qrErrCorrect;
    }

    /**
     * プロテクトコンストラクタ
     */
    protected PmDefBarcode() {
        super(PmDefType.getDynamicBarcode());
        // fromXml calls setCode on every run, so this preset lasts only until setCode is called.
        this.code = "123456789012";
    }

    /**
     * XMLの情報からインスタンスを生成する
     */
    public static PmDefBarcode fromXml(Attributes atts, PmDefine define) {
        // Attributes with a default are applied only when present and non-empty. The parseInt and
        // parseDouble calls throw NumberFormatException when the text is not numeric.
        PmDefBarcode me = new PmDefBarcode();
        me.setName(atts.getValue(PmXmlAttr.getObjectName().getName()));
        me.setX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getX().getName())));
        me.setY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getY().getName())));

        me.setWidth(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getWidth().getName())));
        me.setHeight(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getHeight().getName())));
        // Unlike art text, the angle here goes through toFloat and not toAngle.
        me.setAngle(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getAngle().getName())));
        me.setKind(PmBarcodeType.fromString(atts.getValue(PmXmlAttr.getKind().getName())));
        String tmp;
        tmp = atts.getValue(PmXmlAttr.getSoeji().getName());
        if (tmp != null && tmp.compareTo("") != 0) {
            me.setSoeji(PmAttrConverter.toBoolean(tmp));
        }
        // The FontAttr attribute names an attribute object held by define. The cast requires that
        // object to be a PmDefFontAttr, or it throws ClassCastException.
        me.setFontAttr((PmDefFontAttr)define.getAttrObject(atts.getValue(PmXmlAttr.getFontAttr().getName())));

        tmp = atts.getValue(PmXmlAttr.getKintou().getName());
        if (tmp != null && tmp.compareTo("") != 0) {
            me.setKintou(PmAttrConverter.toBoolean(tmp));
        }
        else {
            // When Kintou is missing, JAN13 and JAN8 default to false and every other kind, Post
            // included, defaults to true.
            if (me.getKind() == PmBarcodeType.getJAN13() || me.getKind() == PmBarcodeType.getJAN8()) {
                me.setKintou(false);
            }
            else {
                me.setKintou(true);
            }
        }
        tmp = atts.getValue(PmXmlAttr.getWriteDirect().getName());  
        if (tmp != null && tmp.compareTo("") != 0) {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or "1"
            // reads as false.
            me.setWriteDirect(Boolean.parseBoolean(tmp));
        }
        else {
            me.setWriteDirect(false);
        }
        tmp = atts.getValue(PmXmlAttr.getStartStop().getName());
        if (tmp != null && tmp.compareTo("") != 0) {
            me.setStartStop(Boolean.parseBoolean(tmp));
        }
        tmp = atts.getValue(PmXmlAttr.getPoint().getName());
        if (tmp != null && tmp.compareTo("") != 0) {
            // The text is parsed as a double and narrowed to float, so "8.5" gives 8.5f.
            me.setPoint((float)Double.parseDouble(tmp));
        }
        tmp = atts.getValue(PmXmlAttr.getQrVersion().getName());
        if (tmp != null && tmp.compareTo("") != 0) {
            me.setQrVersion(Integer.parseInt(tmp));
        }
        tmp = atts.getValue(PmXmlAttr.getQrErrCorrect().getName());
        if (tmp != null && tmp.compareTo("") != 0) {
            me.setQrErrCorrect(tmp);
        }
        // Called unconditionally, so a missing Code attribute replaces the preset code with the
        // lookup's null.
        me.setCode(atts.getValue(PmXmlAttr.getCode().getName()));
        tmp = atts.getValue(PmXmlAttr.getIntervalX().getName());
        if (tmp != null) {
            if (tmp.compareTo("") != 0) {
                me.setIntervalX((float)Double.parseDouble(tmp));
            }
        }
        tmp = atts.getValue(PmXmlAttr.getIntervalY().getName());
        if (tmp != null) {
            if (tmp.compareTo("") != 0) {
                me.setIntervalY((float)Double.parseDouble(tmp));
            }
        }
        tmp = atts.getValue(PmXmlAttr.getRepeat().getName());
        if (tmp != null) {
            if (tmp.compareTo("") != 0) {
                me.setRepeat(Integer.parseInt(tmp));
            }
        }
        return me;
    }

    /**
     * XMLの情報に変換する
     */
    @Override
    public String convertToXml(PmDataOutput output) {
        // Position, size, angle, kind, code and WriteDirect are written every time. The remaining
        // attributes depend on the kind and on their values.
        output.writeStartElement(PmXmlNode.getBarcode());
        if (this.getName() != null) {
            output.writeAttribute(PmXmlAttr.getObjectName(), this.getName());
        }
        output.writeAttribute(PmXmlAttr.getX(), this.getX());
        output.writeAttribute(PmXmlAttr.getY(), this.getY());
        output.writeAttribute(PmXmlAttr.getWidth(), this.getWidth());
        output.writeAttribute(PmXmlAttr.getHeight(), this.getHeight());
        output.writeAttribute(PmXmlAttr.getAngle(), this.getAngle());

        // Post writes only Point from this group. The other kinds write StartStop and Soeji, and
        // Kintou and FontAttr only when soeji is true. So a JAN13 saved with soeji false reads
        // back with kintou false, and any other non-Post kind saved that way reads back with
        // kintou true.
        if (this.getKind() != PmBarcodeType.getPost()) {
            output.writeAttribute(PmXmlAttr.getStartStop(), this.getStartStop());
            output.writeAttribute(PmXmlAttr.getSoeji(), this.getSoeji());
            if (this.getSoeji()) {
                output.writeAttribute(PmXmlAttr.getKintou(), this.getKintou());
                if (this.getFontAttr() == null) {
                    // getFontAttr()のgetAttrNameを使うとNullPointerExceptionになる
                    output.writeAttribute(PmXmlAttr.getFontAttr(), null);
                }
                else {
                    output.writeAttribute(PmXmlAttr.getFontAttr(), this.getFontAttr().getAttrName());
                }
            }
        }
        else {
            output.writeAttribute(PmXmlAttr.getPoint(), this.getPoint());
        }
        output.writeAttribute(PmXmlAttr.getKind(), this.getKind().getName());
        output.writeAttribute(PmXmlAttr.getCode(), this.getCode());
        // Zero and null stand for unset QR values, matching fromXml, which sets them only from
        // non-empty attributes.
        if (this.getQrVersion() != 0) {
            output.writeAttribute(PmXmlAttr.getQrVersion(), this.getQrVersion());
        }
        if (this.getQrErrCorrect() != null) {
            output.writeAttribute(PmXmlAttr.getQrErrCorrect(), this.getQrErrCorrect());
        }
        output.writeAttribute(PmXmlAttr.getWriteDirect(), this.getWriteDirect());

        // Zero offsets and a zero repeat are left out, and fromXml then keeps the inherited
        // values.
        if (this.getIntervalX() != 0) {
            output.writeAttribute(PmXmlAttr.getIntervalX(), this.getIntervalX());
        }
        if (this.getIntervalY() != 0) {
            output.writeAttribute(PmXmlAttr.getIntervalY(), this.getIntervalY());
        }
        if (this.getRepeat() != 0) {
            output.writeAttribute(PmXmlAttr.getRepeat(), this.getRepeat());
        }
        output.writeEndElement(null);
        return null;
    }

    /**
     * 定義描画
     */
    @Override
    public void drawDefinition(IPrintDraw draw) {
        // A definition holds no value to encode, so a red placeholder box with a message marks the
        // area instead. A repeat of 0 still draws one placeholder.
        if (this.getRepeat() == 0) {
            draw.drawRectangle(this.getPdfLineTmp(), this.getX(), this.getY(), this.getWidth(), this.getHeight(), 0);
            draw.drawString("バーコードは出力できません", this.getPdfFontTmp(), this.getX(), this.getY(), this.getWidth(), this.getHeight(), PmAlignType.getCenter(), 0);
        }
        else {
            for (int i = 0; i < this.getRepeat(); i++) {
                draw.drawRectangle(this.getPdfLineTmp(), this.getX() + i * this.getIntervalX(), this.getY() + i * this.getIntervalY(), this.getWidth(), this.getHeight(), 0);
                draw.drawString("バーコードは出力できません", this.getPdfFontTmp(), this.getX() + i * this.getIntervalX(), this.getY() + i * this.getIntervalY(), this.getWidth(), this.getHeight(), PmAlignType.getCenter() , 0);
            }
        }
    }

    /**
     * インスタンス描画
     */
    @Override
    public void drawInstance(IPrintDraw draw) {
        // With no value there is nothing to encode, so one placeholder is drawn at the base
        // position whatever the repeat is.
        draw.drawRectangle(this.getPdfLineTmp(), this.getX(), this.getY(), this.getWidth(), this.getHeight(), 0);
        draw.drawString("バーコードは出力できません", this.getPdfFontTmp(), this.getX(), this.getY(), this.getWidth(), this.getHeight(), PmAlignType.getCenter(), 0);
    }

    /**
     * インスタンス描画
     */
    @Override
    public void drawInstance(IPrintDraw draw, PmDynamicValue v) {
        for (int i = 0; i < v.getCount(); i++) {
            // Only the positions that the dynamic value marks for drawing are drawn; skipped ones
            // still advance the offset. A value of a kind that has a drawer becomes its barcode,
            // anything else gets the placeholder. The point size goes as minLineWidth: the postal
            // barcode takes it as its size.
            if (v.isDrawing(i) && v.getValue(i) != null && this.hasDrawer()) {
                draw.drawBarcode(this.getX() + i * this.getIntervalX(), this.getY() + i * this.getIntervalY(), this.getWidth(), this.getHeight(), this.getAngle(),
                        this.getKind(), v.getValue(i), this.getSoeji(), this.getKintou(), true, false, this.getPoint(), 0, null, this.getFontAttr());
            }
            else if (v.isDrawing(i)) {
                draw.drawRectangle(this.getPdfLineTmp(), this.getX() + i * this.getIntervalX(), this.getY() + i * this.getIntervalY(), this.getWidth(), this.getHeight(), 0);
                draw.drawString("バーコードは出力できません", this.getPdfFontTmp(), this.getX() + i * this.getIntervalX(), this.getY() + i * this.getIntervalY(), this.getWidth(), this.getHeight(), PmAlignType.getCenter(), 0);
            }
        }
    }
    /**
     * QRCode, Code128, UCCEAN128 and the convenience-store kind have no drawer.
     */
    private boolean hasDrawer() {
        return this.getKind() != PmBarcodeType.getQRCode() && this.getKind() != PmBarcodeType.getCode128()
                && this.getKind() != PmBarcodeType.getUCCEAN128() && this.getKind() != PmBarcodeType.getConvi();
    }

    /**
     * PDF描画用フォント属性
     */
    private PmDefFontAttr getPdfFontTmp() {
        // A new red font attribute is built on every call instead of being cached.
        return PmDefFontAttr.create("", "バーコードは出力できません", 6, false, false, new Color("Red"), false, false, "");
    }

    /**
     * PDF描画用線属性
     */
    private PmDefLineAttr getPdfLineTmp() {
        // A new red, 0.1-wide solid line attribute is built on every call as well.
        return PmDefLineAttr.create("", 0.1f, new Color("Red"), PmLineStyle.getSolid(), PmLineType.getDouble(), 0, 0);
    }

}

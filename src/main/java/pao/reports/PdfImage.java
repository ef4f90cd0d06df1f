/*
 * Turns encoded image bytes into a PDF image XObject. setImage decodes the bytes with ImageIO,
 * records width and height, declares 8-bit DeviceRGB with FlateDecode in the dictionary, and
 * stores the pixels as deflated RGB triples. write then adds Length and emits the dictionary and
 * stream between startObject and endObject. Because write reads the stored bytes, setImage has to
 * succeed first. Equality and hash code depend only on the name.
 */
package pao.reports;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

/**
 * <b>概要   :</b> PDFの画像オブジェクトクラスです。<br>
 *
 */
class PdfImage extends IndirectObject  {
    private static final PdfName SUBTYPE = new PdfName("Subtype");
    private static final PdfName WIDTH = new PdfName("Width");
    private static final PdfName HEIGHT = new PdfName("Height");
    private static final PdfName COLORSPACE = new PdfName("ColorSpace");
    private static final PdfName BITSPERCOMPONENT = new PdfName("BitsPerComponent");
    private static final PdfName LENGTH = new PdfName("Length");
    private static final PdfName FILTER = new PdfName("Filter");
    private static final PdfName XOBJECT = new PdfName("XObject");
    private static final PdfName IMAGE = new PdfName("Image");
    private static final PdfName DEVICERGB = new PdfName("DeviceRGB");
    private static final PdfName FLATEDECODE = new PdfName("FlateDecode");

    /**
     * Image dictionary, filled by the constructor, the width and height setters, and setImage;
     * write adds Length last.
     */
    private PdfDictionary dict_ = new PdfDictionary();

    private PdfName name_;

    /**
     * Starts at 1, but the Width entry only enters the dictionary through setWidth, which setImage
     * calls.
     */
    private int width_ = 1;

    private int height_ = 1;

    private byte[] imageData_;

    /**
     * <b>概要   :</b> コンストラクタ。<br>
     *
     */
    public PdfImage() {
        // Types every instance as an Image XObject before any data is set.
        this.dict_.put(PdfDictionary.TYPE, XOBJECT);
        this.dict_.put(SUBTYPE, IMAGE);
    }

    /**
     * <b>概要   :</b> 名称を取得します。<br>
     *
     * @return 名称
     */
    public PdfName getName() {
        return name_;
    }

    /**
     * <b>概要   :</b> 名称を設定します。<br>
     *
     * @param value 名称
     */
    public void setName(PdfName value) {
        this.name_ = value;
    }

    /**
     * <b>概要   :</b> 幅を取得します。<br>
     *
     * @return 幅
     */
    public int getWidth() {
        return width_;
    }

    /**
     * <b>概要   :</b> 幅を設定します。<br>
     *
     * @param value 幅
     */
    public void setWidth(int value) {
        this.width_ = value;
        dict_.put(WIDTH, Integer.toString(value));
    }

    /**
     * <b>概要   :</b> 高さを取得します。<br>
     *
     * @return 高さ
     */
    public int getHeight() {
        return height_;
    }

    /**
     * <b>概要   :</b> 高さを設定します。<br>
     *
     * @param value 高さ
     */
    public void setHeight(int value) {
        this.height_ = value;
        dict_.put(HEIGHT, Integer.toString(value));
    }

    /**
     * <b>概要   :</b> オブジェクトが等しいかを判断します。<br>
     *
     * @param obj オブジェクト
     * @return true…等しい
     *         false…等しくない
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without a name, an image equals only itself. isInstance accepts obj when it belongs to
        // this runtime class or a subclass of it.
        if (obj == null || this.getName() == null || !this.getClass().isInstance(obj)) {
            return false;
        }
        PdfImage image = (PdfImage) obj;
        return this.getName().equals(image.getName());
    }

    /**
     * <b>概要   :</b> ハッシュコードを取得します。<br>
     *
     * @return ハッシュコード
     */
    public int hashCode() {
        // Uses the name alone, matching equals.
        return this.getName().hashCode();
    }

    /**
     * <b>概要   :</b> PDFに書き込みます。<br>
     *
     * @param ps 出力
     */
    public void write(PdfOutputStream ps) {
        try {
            // Length is taken from the compressed byte count just before output, so it matches the
            // bytes written below.
            dict_.put(LENGTH, Integer.toString(imageData_.length));
            startObject(ps);
            ps.writeLine(dict_.toString());
            ps.writeLine("stream");
            ps.write(imageData_, 0, imageData_.length);
            ps.writeLine("endstream");
            endObject(ps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <b>概要   :</b> イメージを設定します。<br>
     *
     * @param imageData イメージ
     * @return true…読み込めた画像
     */
    public boolean setImage(byte[] imageData) {
        ByteArrayOutputStream deflateStream = null;
        DeflaterOutputStream deflate = null;
        try {
            ByteArrayInputStream input = new ByteArrayInputStream(imageData); 
            // ImageIO.read returns null when no installed reader recognises the bytes; the method
            // then reports failure and keeps no data.
            BufferedImage image = ImageIO.read(input); // ストリームから画像データを取得
            if (image == null) {
                // 読み込めない画像形式
                imageData_ = null;
                return false;
            }
            this.setWidth(image.getWidth());
            this.setHeight(image.getHeight());
            dict_.put(COLORSPACE, DEVICERGB);
            dict_.put(BITSPERCOMPONENT, "8");
            dict_.put(FILTER, FLATEDECODE);
            imageData_ = null;
            deflateStream = new ByteArrayOutputStream();
            deflate = new DeflaterOutputStream(deflateStream);
            // Pixels go row by row from the top, three bytes each. java.awt.Color(int) ignores the
            // alpha bits, so transparency is dropped. A 2 × 2 image yields 12 bytes before
            // compression.
            for(int y = 0; y < image.getHeight(); y++) {
                for(int x = 0; x < image.getWidth(); x++) {
                    java.awt.Color color = new java.awt.Color(image.getRGB(x, y));
                    deflate.write(color.getRed());
                    deflate.write(color.getGreen());
                    deflate.write(color.getBlue());
                }
            }
            // finish completes the deflate stream inside deflateStream, so toByteArray returns the
            // whole compressed data.
            deflate.finish();
            imageData_ = deflateStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            imageData_ = null;
        } finally {
            try {
                // The empty catch also absorbs the failure when reading threw before deflate was
                // created, leaving deflate null.
                deflate.close();
            } catch (Exception e) {
            }
        }
        // True only when compressed pixel data were produced.
        return imageData_ != null;
    }
}

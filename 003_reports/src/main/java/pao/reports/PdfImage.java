package pao.reports;

/**
 * Image XObject whose pixels are stored as Flate-compressed 8-bit RGB.
 */
class PdfImage extends IndirectObject {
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

    public PdfImage() {
        dict_.put(PdfDictionary.TYPE, XOBJECT);
        dict_.put(SUBTYPE, IMAGE);
    }
    
    public PdfName getName() {
        return name_;
    }
    
    public void setName(PdfName value) {
        name_ = value;
    }
    
    public int getWidth() {
        return width_;
    }
    
    public void setWidth(int value) {
        width_ = value;
        
        dict_.put(WIDTH, Integer.toString(value));
    }
    
    public int getHeight() {
        return height_;
    }
    
    public void setHeight(int value) {
        height_ = value;
        
        dict_.put(HEIGHT, Integer.toString(value));
    }
    
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        // An unnamed image equals only itself; hashCode still needs a name and throws without one.
        if (obj == null || getName() == null || !getClass().isInstance(obj)) {
            return false;
        }
        
        PdfImage image = (PdfImage) obj;
        
        return getName().equals(image.getName());
    }

    public int hashCode() {
        return getName().hashCode();
    }
    
    /**
     * setImage must have filled imageData_ first; otherwise the length lookup throws and the error
     * is only printed, leaving nothing written.
     */
    public void write(PdfOutputStream ps) {
        try {
            
            // Length is the compressed byte count, matching the bytes written between stream and
            // endstream.
            dict_.put(LENGTH, Integer.toString(imageData_.length));

            startObject(ps);

            // The dictionary is written as text on its own line, followed by the raw stream bytes.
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
     * Decodes any format ImageIO reads and re-encodes it as raw RGB rows, top to bottom, three
     * bytes per pixel; e.g. a 2x2 image deflates 12 bytes. Alpha is dropped.
     */
    public void setImage(byte[] imageData) {
        java.io.ByteArrayOutputStream deflateStream = null;
        java.util.zip.DeflaterOutputStream deflate = null;
        try {
            java.io.ByteArrayInputStream input =
                    new java.io.ByteArrayInputStream(imageData);
        
            java.awt.image.BufferedImage image =
                    javax.imageio.ImageIO.read(input);

            // Dimensions are set before compressing so Width and Height describe the same pixels
            // as the stream.
            setWidth(image.getWidth());
            setHeight(image.getHeight());
            
            dict_.put(COLORSPACE, DEVICERGB);
            dict_.put(BITSPERCOMPONENT, "8");
            dict_.put(FILTER, FLATEDECODE);
        
            imageData_ = null;
            
            deflateStream = new java.io.ByteArrayOutputStream();
            deflate = new java.util.zip.DeflaterOutputStream(deflateStream);
            
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    java.awt.Color color = new java.awt.Color(image.getRGB(x, y));
                    
                    deflate.write(color.getRed());
                    deflate.write(color.getGreen());
                    deflate.write(color.getBlue());
                }
            }
            
            // finish() flushes the compressor so the buffer holds a complete Flate stream before
            // it is read.
            deflate.finish();
            
            imageData_ = deflateStream.toByteArray();
            
        } catch (java.io.IOException e) {
            e.printStackTrace();
            
            imageData_ = null;
            
        } finally {
            try {
                // close() is called even on failure; when the stream was never created the
                // resulting error is swallowed here.
                deflate.close();
            } catch (Exception e) {
            }
        }
    }
    
    private PdfDictionary dict_ = new PdfDictionary();
    private PdfName name_;

    private int width_ = 1;
    private int height_ = 1;
    private byte[] imageData_;
}

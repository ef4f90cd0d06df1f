/*
 * Defines an image report element whose picture is kept in a StringBuffer as Base64 text, possibly
 * split into lines. The three fromXml overloads read the same attributes but take the data from
 * different places: a character range, an empty buffer later filled by appendData, or a whole
 * string. convertToXml writes the attributes and then the text as element content.
 * getImageData(String) turns a file path or encoded text into line-split Base64. The draw methods
 * strip the line breaks and decode the text into bytes for IPrintDraw.drawImage.
 */
package pao.reports;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xml.sax.Attributes;

final class PmDefImage extends PmDefRect
{
    /**
     * 图像大小类型属性。
     */
    private PmImageSizeType imageSizeType = PmImageSizeType.getZoom();
    PmImageSizeType getImageSizeType()
    {
        return this.imageSizeType;
    }
    void setImageSizeType(PmImageSizeType value)
    {
        this.imageSizeType = value;
    }
    
    /**
     * 图像数据。
     */
    private StringBuffer data = null;
    /**
     * A null buffer means the element has no content: convertToXml writes no data, and the private
     * getImageData returns an empty array.
     */
    StringBuffer getData()
    {
        return this.data;
    }
    /**
     * The buffer must already exist. The two-argument fromXml creates an empty one so that
     * character chunks can be appended; after the char-range overload with a null ch, this call
     * throws NullPointerException.
     */
    void appendData(char[] ch, int start, int length)
    {
    	this.data.append(ch, start, length);
    }
    void setData(StringBuffer value)
    {
        this.data = value;
    }
    
    /**
     * 图像对齐属性。
     */
    private PmImgAlignType align = PmImgAlignType.getLeftTop();
    PmImgAlignType getAlign()
    {
        return this.align;
    }

    void setAlign(PmImgAlignType value)
    {
        this.align = value;
    }
    
    /**
     * 图像反色属性。
     */
    private PmImgRevType imageRev = PmImgRevType.getNoRev();
    PmImgRevType getImageRev()
    {
        return this.imageRev;
    }

    void setImageRev(PmImgRevType value)
    {
        this.imageRev = value;
    }
    
    /**
     * 背景颜色。
     */
    private Color backColor = new Color("Transparent");
    Color getBackColor()
    {
        return this.backColor;
    }
    void setBackColor(Color value)
    {
        this.backColor = value;
    }
    
    /**
     * 线条属性编辑对象。
     */
    private PmDefLineAttr lineAttr = null;
    PmDefLineAttr getLineAttr()
    {
        return this.lineAttr;
    }
    void setLineAttr(PmDefLineAttr value)
    {
        this.lineAttr = value;
    }

    /**
     * 构造函数。
     */
    private PmDefImage()
    {
        super(PmDefType.getDynamicImage());
    }
    
    /**
     * 取得实例。
     */
    static PmDefImage fromXml(Attributes atts, PmDefine define, char[] ch, int start, int length)
    {
        PmDefImage image = new PmDefImage();

        image.setName(atts.getValue(PmXmlAttr.getObjectName().getName()));
        image.setX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getX().getName())));
        image.setY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getY().getName())));
        image.setWidth(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getWidth().getName())));
        image.setHeight(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getHeight().getName())));
        // Here, and in the two-argument overload, Angle is parsed with toFloat, while the String
        // overload uses toAngle.
        image.setAngle(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getAngle().getName())));
        image.setImageSizeType(PmImageSizeType.fromString(atts.getValue(PmXmlAttr.getImageSizeType().getName())));
        image.setAlign(PmImgAlignType.fromString(atts.getValue(PmXmlAttr.getAlign().getName())));
        image.setImageRev(PmImgRevType.fromString(atts.getValue(PmXmlAttr.getReverse().getName())));
        image.setLineAttr((PmDefLineAttr)define.getAttrObject(atts.getValue(PmXmlAttr.getLineAttr().getName())));
        image.setBackColor(
            PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getBackColor().getName()), new Color("Transparent"))
        );
        image.setIntervalX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getIntervalX().getName())));
        image.setIntervalY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getIntervalY().getName())));
        
        // Repeat is set only from a non-empty string, while both intervals are always passed to
        // toFloat.
        String tmp = atts.getValue(PmXmlAttr.getRepeat().getName());
        if (tmp != null && tmp.compareTo("") != 0)
        {
        	image.setRepeat(PmAttrConverter.toInt(tmp));
        }
        
        // A null ch leaves data null. String.valueOf copies the range, so a SAX parser reusing its
        // character array later does not change the stored text.
        if (ch != null)
        {
        	image.setData(new StringBuffer(String.valueOf(ch, start, length)));
        }

        return image;
    }
    
    /**
     * 取得实例。
     */
    static PmDefImage fromXml(Attributes atts, PmDefine define)
    {
        PmDefImage image = new PmDefImage();

        image.setName(atts.getValue(PmXmlAttr.getObjectName().getName()));
        image.setX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getX().getName())));
        image.setY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getY().getName())));
        image.setWidth(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getWidth().getName())));
        image.setHeight(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getHeight().getName())));
        image.setAngle(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getAngle().getName())));
        image.setImageSizeType(PmImageSizeType.fromString(atts.getValue(PmXmlAttr.getImageSizeType().getName())));
        image.setAlign(PmImgAlignType.fromString(atts.getValue(PmXmlAttr.getAlign().getName())));
        image.setImageRev(PmImgRevType.fromString(atts.getValue(PmXmlAttr.getReverse().getName())));
        image.setLineAttr((PmDefLineAttr)define.getAttrObject(atts.getValue(PmXmlAttr.getLineAttr().getName())));
        image.setBackColor(
            PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getBackColor().getName()), new Color("Transparent"))
        );
        image.setIntervalX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getIntervalX().getName())));
        image.setIntervalY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getIntervalY().getName())));
        
        String tmp = atts.getValue(PmXmlAttr.getRepeat().getName());
        if (tmp != null && tmp.compareTo("") != 0)
        {
        	image.setRepeat(PmAttrConverter.toInt(tmp));
        }

        // The buffer starts empty rather than null, so appendData can extend it. convertToXml also
        // writes content and a closing tag even if nothing is appended.
        image.setData(new StringBuffer(""));
        
        return image;
    }
    
    /**
     * 取得实例。
     */
    static PmDefImage fromXml(Attributes atts, PmDefine define, String imageData)
    {
        PmDefImage image = new PmDefImage();

        image.setName(atts.getValue(PmXmlAttr.getObjectName().getName()));
        image.setX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getX().getName())));
        image.setY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getY().getName())));
        image.setWidth(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getWidth().getName())));
        image.setHeight(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getHeight().getName())));
        image.setAngle(PmAttrConverter.toAngle(atts.getValue(PmXmlAttr.getAngle().getName())));
        image.setImageSizeType(PmImageSizeType.fromString(atts.getValue(PmXmlAttr.getImageSizeType().getName())));
        image.setAlign(PmImgAlignType.fromString(atts.getValue(PmXmlAttr.getAlign().getName())));
        image.setImageRev(PmImgRevType.fromString(atts.getValue(PmXmlAttr.getReverse().getName())));
        image.setLineAttr((PmDefLineAttr)define.getAttrObject(atts.getValue(PmXmlAttr.getLineAttr().getName())));
        image.setBackColor(
            PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getBackColor().getName()), new Color("Transparent"))
        );
        image.setIntervalX(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getIntervalX().getName())));
        image.setIntervalY(PmAttrConverter.toFloat(atts.getValue(PmXmlAttr.getIntervalY().getName())));
        
        String tmp = atts.getValue(PmXmlAttr.getRepeat().getName());
        if (tmp != null && tmp.compareTo("") != 0)
        {
        	image.setRepeat(PmAttrConverter.toInt(tmp));
        }

        // The string is stored as given, and a null string leaves data null.
        if (imageData != null)
        {
        	image.setData(new StringBuffer(imageData));
        }
        
        return image;
    }

    /**
     * 输出内容。
     */
    public String convertToXml(PmDataOutput output)
    {
    	output.writeStartElement(PmXmlNode.getImage());
    	
    	if (this.getName() != null)
    	{
    		output.writeAttribute(PmXmlAttr.getObjectName(), this.getName());
    	}
    	
    	output.writeAttribute(PmXmlAttr.getX(), this.getX());
    	output.writeAttribute(PmXmlAttr.getY(), this.getY());
    	output.writeAttribute(PmXmlAttr.getWidth(), this.getWidth());
    	output.writeAttribute(PmXmlAttr.getHeight(), this.getHeight());
    	// Unlike PmDefCircle, Angle, size type, alignment and reverse are always written, even at
    	// their defaults.
    	output.writeAttribute(PmXmlAttr.getAngle(), this.getAngle());
    	output.writeAttribute(PmXmlAttr.getImageSizeType(), this.getImageSizeType().getName());
    	output.writeAttribute(PmXmlAttr.getAlign(), this.getAlign().getShortName());
    	output.writeAttribute(PmXmlAttr.getReverse(), this.getImageRev().getShortName());
    	if (this.getLineAttr() != null)
    	{
    		output.writeAttribute(PmXmlAttr.getLineAttr(), this.getLineAttr().getAttrName());
    	}
    	// Transparent is left out, and the Transparent fallback in fromXml restores it.
    	if (this.getBackColor().getName().compareTo("Transparent") != 0)
    	{
    		output.writeAttribute(PmXmlAttr.getBackColor(), this.getBackColor().getName());
    	}
    	
    	if (this.getIntervalX() != 0f)
        {
        	output.writeAttribute(PmXmlAttr.getIntervalX(), this.getIntervalX());
        }
        if (this.getIntervalY() != 0f)
        {
        	output.writeAttribute(PmXmlAttr.getIntervalY(), this.getIntervalY());
        }
        if (this.getRepeat() != 0)
        {
        	output.writeAttribute(PmXmlAttr.getRepeat(), this.getRepeat());
        }

    	PmXmlNode endNode = null;
    	// With data present, the start tag is closed by hand with ">\r\n" and the text is written.
    	// Passing the image node then produces a closing tag. With null data, endNode stays null
    	// and the element ends with no content.
    	if (this.getData() != null)
    	{
    		output.write(">\r\n");
    		output.writeImageData(this.getData().toString());
    		
    		endNode = PmXmlNode.getImage();
    	}
    	
    	output.writeEndElement(endNode);
    	
        return null;
    }
    
    /**
     * 生成编码数据。
     */
    public static String getImageData(String data)
    {
        // A null or empty input gives null, not an empty string.
        if (data == null || data.compareTo("") == 0)
        {
            return null;
        }
        
        // If the string names an existing file, the file's bytes are Base64-encoded. Otherwise the
        // string is taken as already-encoded text and is only split into lines.
        if (new File(data).exists())
        {
        	byte[] image = new byte[0];
        	FileInputStream bReader = null;
        	try
        	{
        		bReader = new FileInputStream(data);
        	}
        	catch (FileNotFoundException e1)
        	{
        		e1.printStackTrace();
    		}
        	
        	// The file is read in 1024-byte chunks, and each pass builds a larger array from the
        	// old bytes plus the i bytes just read. For example, a 2500-byte file reads 1024, 1024
        	// and 452 bytes, giving 2500 bytes in total. The loop ends when read returns -1.
        	byte[] rBuffer = new byte[1024];

           	try
           	{
           		int i = bReader.read(rBuffer);
           		while (i > 0)
           		{
           			if (rBuffer.length > 0)
           			{
           				byte[] b = new byte[image.length + i];
           			
           				System.arraycopy(image, 0, b, 0, image.length);
           				System.arraycopy(rBuffer, 0, b, image.length, i);
           			
           				image = new byte[0];
           			
           				image = new byte[b.length];
           				System.arraycopy(b, 0, image, 0, b.length);
           			}
           		
           			i = bReader.read(rBuffer);
           		}
           	}
           	catch (Exception ex)
           	{
        		ex.printStackTrace();
    		}
           	finally
           	{
           		try
           		{
           			if (bReader != null)
           				bReader.close();
           		}
           		catch (IOException e)
           		{
           			e.printStackTrace();
   				}
           	}
           
           	// If the file cannot be opened, the read above fails on the null stream and the data is
           	// empty.
           	data = Base64.encode(image);
        }
        
        //分行
        int chunkSize = 150;
        // The line count is length/150 + 1. For example, 320 characters give 3 pieces: [0,150),
        // [150,300) and [300,320). An exact multiple such as 300 also gives 3 pieces, the last
        // being substring(300), which is empty, so the output ends with an extra blank line.
        int split = data.length() / chunkSize + 1;
        StringBuffer tmpResult = new StringBuffer("");
        for (int part = 0; part < split; part++)
        {
        	// Only the last piece can be shorter than 150, so it runs to the end of the string.
        	if (data.length() < part * chunkSize + chunkSize)
        	{
        		tmpResult.append(data.substring(part * chunkSize) + Environment.getNewLine());
        	}
        	else
        	{
        		tmpResult.append(data.substring(part * chunkSize, part * chunkSize + chunkSize) + Environment.getNewLine());
        	}
        }
        
        return tmpResult.toString();
    }
    
    /**
     * 描绘定义。
     */
    public void drawDefinition(IPrintDraw draw)
    {
        // The data is decoded once and reused for every copy. A negative Repeat draws nothing, and
        // zero draws one image at X, Y.
        byte[] imageData = this.getImageData();
        if (this.getRepeat() != 0)
        {
            for (int i = 0; i < this.getRepeat(); i++)
            {
            	draw.drawImage(
                	imageData,
                	this.getX() + i * this.getIntervalX(),
                	this.getY() + i * this.getIntervalY(),
                	this.getWidth(),
                	this.getHeight(),
                	this.getAngle(),
                	this.getAlign(),
                	this.getImageSizeType(),
                	this.getLineAttr(),
                	this.getBackColor()
            	);
            }
        }
        else
        {
        	draw.drawImage(
            	imageData,
            	this.getX(),
            	this.getY(),
            	this.getWidth(),
            	this.getHeight(),
            	this.getAngle(),
            	this.getAlign(),
            	this.getImageSizeType(),
            	this.getLineAttr(),
            	this.getBackColor()
        	);
        }
    }
    
    /**
     * 描绘实例。
     */
    public void drawInstance(IPrintDraw draw)
    {
        // Repeat and the intervals are ignored here: one image is drawn at X, Y.
        byte[] imageData = this.getImageData();

        draw.drawImage(
        	imageData,
        	this.getX(),
        	this.getY(),
        	this.getWidth(),
        	this.getHeight(),
        	this.getAngle(),
        	this.getAlign(),
        	this.getImageSizeType(),
        	this.getLineAttr(),
           	this.getBackColor()
		);
    }
    /**
     * Only slots that are marked for drawing and have a non-null value are drawn, each offset by i
     * times the interval. Each value is its own image: a file path, else Base64 data.
     */
    public void drawInstance(IPrintDraw draw, PmDynamicValue v)
    {
        for (int i = 0; i < v.getCount(); i++)
        {
            if (v.isDrawing(i) && v.getValue(i) != null)
            {
            	// getImageData(String) inserts Environment.getNewLine breaks, which are stripped
            	// before decoding. Each value is encoded, or its file read, again on every call.
            	draw.drawImage(
                	Base64.decode(getImageData(v.getValue(i)).replaceAll("[\r\n]", "")),
                	this.getX() + i * this.getIntervalX(),
                	this.getY() + i * this.getIntervalY(),
                	this.getWidth(),
                	this.getHeight(),
                	this.getAngle(),
                	this.getAlign(),
                	this.getImageSizeType(),
                	this.getLineAttr(),
                	this.getBackColor()
            	);
            }
        }
    }

    /**
     * A null buffer gives an empty array instead of passing null to drawImage. Otherwise every
     * line break is removed before decoding.
     */
    private byte[] getImageData() {
        if (this.getData() == null) {
            return new byte[0];
        }
        String imageData = this.getData().toString();
        // CRLF pairs are removed first, then any lone CR or LF, so text split with either newline
        // convention decodes the same way.
        imageData = imageData.replaceAll("\r\n", "");
        imageData = imageData.replaceAll("\r", "");
        imageData = imageData.replaceAll("\n", "");
        return Base64.decode(imageData);
    }

}

/*
 * Defines an ellipse report element that is read from XML attributes, written back to XML and
 * drawn through IPrintDraw. fromXml resolves the font, line and hatch attributes by name from a
 * PmDefine. convertToXml writes the line and hatch attributes back by their attribute names. Each
 * draw method issues a fill when hasPaintColor allows it, then an outline. drawDefinition repeats
 * the shape by Repeat and the intervals. The PmDynamicValue overload places one copy for each slot
 * that is marked for drawing.
 */
package pao.reports;

import org.xml.sax.Attributes;

final class PmDefCircle extends PmDefRect
{
    /**
     * 线条属性对象。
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
     * 填充色。
     */
    private Color paintColor;
    Color getPaintColor()
    {
        return this.paintColor;
    }
    void setPaintColor(Color value)
    {
        this.paintColor = value;
    }
    
    /**
     * 网线属性。
     */
    private PmDefHatchAttr hatchAttr = null;
    PmDefHatchAttr getHatchAttr()
    {
        return this.hatchAttr;
    }
    void setHatchAttr(PmDefHatchAttr value)
    {
        this.hatchAttr = value;
    }
    
    /**
     * 构造函数。
     */
    private PmDefCircle()
    {
        super(PmDefType.getDynamicCircle());
        // A circle built by the constructor starts transparent, so it has no fill. fromXml
        // replaces this with the parsed colour, and Transparent is the fallback.
        this.paintColor = new Color("Transparent"); 
    }
    /**
     * Builds a circle from XML attributes. X, Y, width and height are required: a missing or
     * non-numeric value makes Double.parseDouble throw. Line, font and hatch attributes are looked
     * up by name in define.
     */
    static PmDefCircle fromXml(Attributes atts, PmDefine define)
    {
    	PmDefCircle circle = new PmDefCircle();
    	
    	// SAX getValue returns null for an absent attribute, so a nameless circle keeps a null
    	// name, and convertToXml then writes no ObjectName.
    	circle.setName(atts.getValue(PmXmlAttr.getObjectName().getName()));
    	circle.setX((float)Double.parseDouble(atts.getValue(PmXmlAttr.getX().getName())));
    	circle.setY((float)Double.parseDouble(atts.getValue(PmXmlAttr.getY().getName())));
    	circle.setWidth((float)Double.parseDouble(atts.getValue(PmXmlAttr.getWidth().getName())));
    	circle.setHeight((float)Double.parseDouble(atts.getValue(PmXmlAttr.getHeight().getName()))); 
    	// Angle goes through PmAttrConverter.toAngle instead of Double.parseDouble, so it does not
    	// fall under the rule that X through Height must be present.
    	circle.setAngle(PmAttrConverter.toAngle(atts.getValue(PmXmlAttr.getAngle().getName())));
    	// The cast throws ClassCastException if the name resolves to an attribute object of a
    	// different class, and the same holds for the line and hatch lookups below.
    	circle.setFontAttr((PmDefFontAttr)define.getAttrObject(atts.getValue(PmXmlAttr.getFontAttr().getName())));
    	
    	circle.setLineAttr((PmDefLineAttr)define.getAttrObject(atts.getValue(PmXmlAttr.getLineAttr().getName())));
    	
        // When PaintColor is absent, the parsed circle gets Transparent, as the constructor does.
        // Writing back omits Transparent, so it survives a round trip.
        circle.setPaintColor(
            PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getPaintColor().getName()), new Color("Transparent"))
        ); 
    	
        circle.setHatchAttr((PmDefHatchAttr)define.getAttrObject(atts.getValue(PmXmlAttr.getHatchAttr().getName())));

        // IntervalX, IntervalY and Repeat are optional: only a non-null, non-empty string is
        // parsed, and otherwise the inherited value is kept. For example, IntervalX="" leaves
        // intervalX unchanged.
        String tmp = atts.getValue(PmXmlAttr.getIntervalX().getName());
        if (tmp != null && tmp.compareTo("") != 0)
        {
        	circle.setIntervalX((float)Double.parseDouble(tmp));
        }
        
        tmp = atts.getValue(PmXmlAttr.getIntervalY().getName());
        if (tmp != null && tmp.compareTo("") != 0)
        {
        	circle.setIntervalY((float)Double.parseDouble(tmp));
        }

        tmp = atts.getValue(PmXmlAttr.getRepeat().getName());
        if (tmp != null && tmp.compareTo("") != 0)
        {
        	// Repeat is parsed with Integer.parseInt, so a value such as "2.0" throws
        	// NumberFormatException even though the intervals accept decimals.
        	circle.setRepeat(Integer.parseInt(tmp));
        }
        
        return circle;
    }
    
    /**
     * Writes the circle element. Angle, hatch, paint colour, intervals and repeat are left out
     * when they hold their defaults, so fromXml can restore them.
     */
    public String convertToXml(PmDataOutput output)
    {
    	output.writeStartElement(PmXmlNode.getCircle());
    	
    	if (this.getName() != null)
    	{
    		output.writeAttribute(PmXmlAttr.getObjectName(), this.getName());
    	}
    	
    	output.writeAttribute(PmXmlAttr.getX(), this.getX());
    	output.writeAttribute(PmXmlAttr.getY(), this.getY());
    	output.writeAttribute(PmXmlAttr.getWidth(), this.getWidth());
    	output.writeAttribute(PmXmlAttr.getHeight(), this.getHeight());

    	// The comparison is exact, so a tiny angle such as 0.0001 is still written.
    	if (this.getAngle() != 0.0f)
    	{
    		output.writeAttribute(PmXmlAttr.getAngle(), this.getAngle());
    	}
    	
    	// LineAttr is written without a null check, so the circle must have a line attribute
    	// before it is written, or getAttrName throws NullPointerException. HatchAttr on the next
    	// line is checked first.
    	output.writeAttribute(PmXmlAttr.getLineAttr(), this.getLineAttr().getAttrName());
    	if(this.getHatchAttr()!=null){
    		output.writeAttribute(PmXmlAttr.getHatchAttr(), this.getHatchAttr().getAttrName());
    	}  	
    	// The test compares by colour name, so any Color whose name is exactly "Transparent" is
    	// dropped. A lowercase "transparent" would still be written.
    	if (this.getPaintColor().getName().compareTo("Transparent") != 0)
    	{
    		output.writeAttribute(PmXmlAttr.getPaintColor(), getPaintColor().getName());
    	}

    	if (getIntervalX() != 0f)
        {
        	output.writeAttribute(PmXmlAttr.getIntervalX(), getIntervalX());
        }
        if (getIntervalY() != 0f)
        {
        	output.writeAttribute(PmXmlAttr.getIntervalY(), getIntervalY());
        }
        if (getRepeat() != 0)
        {
        	output.writeAttribute(PmXmlAttr.getRepeat(), getRepeat());
        }
        
    	// A null end node closes the element without content, the same call PmDefImage makes when
    	// it has no data.
    	output.writeEndElement(null);
        
        // The result is always null; everything is written through output.
        return null;
    }
    
    /**
     * 描绘定义。
     */
    public void drawDefinition(IPrintDraw draw)
    {
    	// Any nonzero Repeat takes the loop. A negative Repeat makes the loop run zero times and
    	// draws nothing, while zero draws a single copy at X, Y.
    	if (getRepeat() != 0)
    	{
    		// Copy i is shifted by i times each interval. For example, X=10, IntervalX=5, Repeat=3
    		// draws at X 10, 15 and 20, with the same size and angle each time.
    		for (int i = 0; i < this.getRepeat(); i++)
            {
				// The fill is issued before the outline for each copy; the outline is drawn
				// whether or not there is a fill.
				if(this.hasPaintColor()){
    				draw.fillEllipse(
    						this.getPaintColor(),
    						this.getX() + i * this.getIntervalX(),
    						this.getY() + i * this.getIntervalY(),
    						this.getWidth(),
    						this.getHeight(),
    						this.getAngle()
    				); 
    			} 
    			draw.drawEllipse(
    				this.getLineAttr(),
    				this.getX() + i * this.getIntervalX(),
    				this.getY() + i * this.getIntervalY(),
    				this.getWidth(),
    				this.getHeight(),
    				this.getAngle()
    			);
            }
    	}
    	else
    	{
    		if(this.hasPaintColor()){
	 			draw.fillEllipse(
						this.getPaintColor(),
						this.getX(),
						this.getY(),
						this.getWidth(),
						this.getHeight(),
						this.getAngle()
				); 
			} 
    		
    		draw.drawEllipse(
    			this.getLineAttr(),
    			this.getX(),
    			this.getY(),
    			this.getWidth(),
    			this.getHeight(),
    			this.getAngle()
    		);
    	}
    }
    
    /**
     * 描绘实例。
     */
    public void drawInstance(IPrintDraw draw)
    {   
    	// Repeat and the intervals are ignored here: one shape is drawn at X, Y.
    	if(this.hasPaintColor()){
    		draw.fillEllipse(
    				this.getPaintColor(),
    				this.getX(),
    				this.getY(),
    				this.getWidth(),
    				this.getHeight(),
    				this.getAngle()); 
		} 
    	
    	draw.drawEllipse(
	    	this.getLineAttr(),
	    	this.getX(),
	    	this.getY(),
	    	this.getWidth(),
	    	this.getHeight(),
			this.getAngle()
    	);
    }
    public void drawInstance(IPrintDraw draw, PmDynamicValue v)
    {
        // The offset uses the slot index i, so a skipped slot leaves a gap. For example, with a
        // count of 3 and slot 1 not drawing, copies land at X and at X + 2*IntervalX.
        for (int i = 0; i < v.getCount(); i++)
        {
            if (v.isDrawing(i))
            {
            	if(this.hasPaintColor()){
           			draw.fillEllipse(
           					this.getPaintColor(),
           					this.getX() + i * this.getIntervalX(),
           					this.getY() + i * this.getIntervalY(),
           					this.getWidth(),
           					this.getHeight(),
           					this.getAngle()
           			); 
           		} 
     			
           		draw.drawEllipse(
           				this.getLineAttr(),
           				this.getX() + i * this.getIntervalX(),
           				this.getY() + i * this.getIntervalY(),
           				this.getWidth(),
           				this.getHeight(),
           				this.getAngle()
           		);
            }
        }
    }
    
    //判断是否有填充色
    private boolean hasPaintColor(){
    	
    	// The null test must come before isTransparent, which would otherwise be called on null.
    	if(this.getPaintColor()==null){
    		return false;
    	}
    	
    	Color tmp = this.getPaintColor();
    	if(tmp.isTransparent()){
    		return false;
    	} 
    	
    	// A colour that is neither null nor transparent still gets no fill when its colour value
    	// is null or empty.
    	if(tmp.getColor()!=null && !tmp.getColor().equals("")){
    		return true;
    	}
    	return false;    	
    }
}

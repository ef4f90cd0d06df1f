/*
 * Holds one named font definition: a name, a size, style flags and a colour. Other elements refer
 * to it by attribute name through PmDefine, and PmDefCircle casts the looked-up object to this
 * class. Instances are built through the private constructor, either by fromXml from XML
 * attributes or by create from plain values, and writeAttr writes them back as a font attribute
 * element. Every field has only a getter, so an instance does not change after construction.
 */
package pao.reports;

import org.xml.sax.Attributes;

final class PmDefFontAttr implements IDefAttr
{
    /**
     * This is the value that an element's FontAttr attribute must hold for PmDefine.getAttrObject
     * to resolve to this object.
     */
    private String attrName;
    String getName()
    {
        return this.name;
    }
    private String name;
    float getSize()
    {
        return this.size;
    }
    private float size;
    boolean getItalic()
    {
        return this.italic;
    }
    private boolean italic;
    boolean getBold()
    {
        return this.bold;
    }
    private boolean bold;
    Color getColor()
    {
        return this.color;
    }
    private Color color;
    boolean getUnderline()
    {
        return this.underLine;
    }
    private boolean underLine;
    boolean getStrikeout()
    {
        return this.strikeout;
    }
    private boolean strikeout;
    public String getAttrName(){
        return attrName;
    }
    
    private PmDefFontAttr(String attrName,
            String name,
            float size,
            boolean italic,
            boolean bold,
            Color color,
            boolean underLine,
            boolean strikeOut,
            String unit)
        {
    	this.attrName = attrName;
        this.name = name;
        this.size = size;
        this.italic = italic;
        this.bold = bold;
        this.color = color;
        this.underLine = underLine;
        this.strikeout = strikeOut;
    }

    static PmDefFontAttr fromXml(Attributes atts, PmDefine define)
    {
    	String attrName = atts.getValue(PmXmlAttr.getAttrName().getName());
    	String name = atts.getValue(PmXmlAttr.getObjectName().getName());
    	// Size is required: Double.parseDouble throws on a missing or non-numeric value, and the
    	// double is narrowed to float.
    	float size = (float)Double.parseDouble(atts.getValue(PmXmlAttr.getSize().getName()));
        // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
        // attribute or a value such as "1" or "yes" gives false.
        boolean italic = Boolean.parseBoolean(atts.getValue(PmXmlAttr.getItalic().getName()));
        boolean bold = Boolean.parseBoolean(atts.getValue(PmXmlAttr.getBold().getName()));
        // A missing Color attribute becomes Black.
        Color color = PmTypeConverter.toColor(atts.getValue(PmXmlAttr.getColor().getName()), new Color("Black"));
        boolean underLine = Boolean.parseBoolean(atts.getValue(PmXmlAttr.getUnderline().getName()));
        boolean strikeOut = Boolean.parseBoolean(atts.getValue(PmXmlAttr.getStrikeout().getName()));
        String unit = atts.getValue(PmXmlAttr.getUnit().getName());
    	
    	return new PmDefFontAttr(
            attrName,
            name,
    		size,
    		italic,
    		bold,
    		color,
    		underLine,
    		strikeOut,
            unit
    	);
    }
    
    /**
     * 输出属性。
     */
    public void writeAttr(PmDataOutput pdo)
    {
        pdo.writeStartElement(PmXmlNode.getFontAttr());
        pdo.writeAttribute(PmXmlAttr.getAttrName(), getAttrName());
        pdo.writeAttribute(PmXmlAttr.getObjectName(), this.getName());
        pdo.writeAttribute(PmXmlAttr.getSize(), this.getSize());
        // Black is left out, and fromXml's default restores it. The comparison is case-sensitive,
        // so a colour named "black" is written.
        if (this.getColor().getName().compareTo("Black") != 0)
        {
            pdo.writeAttribute(PmXmlAttr.getColor(), this.getColor().getName());
        }
        // Each flag is written only when true, because fromXml reads a missing flag as false.
        if (this.getItalic())
        {
            pdo.writeAttribute(PmXmlAttr.getItalic(), this.getItalic());
        }
        if (this.getBold())
        {
            pdo.writeAttribute(PmXmlAttr.getBold(), this.getBold());
        }
        if (this.getStrikeout())
        {
            pdo.writeAttribute(PmXmlAttr.getStrikeout(), this.getStrikeout());
        }
        if (this.getUnderline())
        {
            pdo.writeAttribute(PmXmlAttr.getUnderline(), this.getUnderline());
        }
        pdo.writeEndElement(null);
    }
    /**
     * Builds a font through the same constructor as fromXml, for callers that have the values but
     * no XML attributes.
     */
    static PmDefFontAttr create(String attrName,
            String name, float size, boolean italic, boolean bold, Color color,
            boolean underLine, boolean strikeOut, String unit)
        {
        return new PmDefFontAttr(attrName, name,
                size, italic, bold, color, underLine, strikeOut, unit);
    }
}

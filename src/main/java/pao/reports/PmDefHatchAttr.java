/*
 * Holds one named hatch definition with a density. PmDefCircle writes getAttrName as its HatchAttr
 * attribute and resolves that value back through PmDefine.getAttrObject. fromXml reads the two XML
 * attributes and writeAttr writes them again.
 */
package pao.reports;

import org.xml.sax.Attributes;

final class PmDefHatchAttr implements IDefAttr
{
    private String attrName;
    
    int getDensity()
    {
        return this.density;
    }
    
    private int density;
    
    public String getAttrName()
    {
        return attrName;
    }
    
    private PmDefHatchAttr(String attrName, int density)
    {
    	this.attrName = attrName;
        this.density = density;
    }
    
    static PmDefHatchAttr fromXml(Attributes atts, PmDefine define)
    {
    	String name = atts.getValue(PmXmlAttr.getAttrName().getName());
    	// Density is required: Integer.parseInt throws on a missing value or a non-integer such as
    	// "2.5".
    	int density = Integer.parseInt(atts.getValue(PmXmlAttr.getDensity().getName()));
    	
    	return new PmDefHatchAttr(
    		name,
    		density
    	);
    }
    
    /**
     * 输出属性。
     */
    public void writeAttr(PmDataOutput pdo)
    {
        pdo.writeStartElement(PmXmlNode.getHatchAttr());
        pdo.writeAttribute(PmXmlAttr.getAttrName(), this.getAttrName());
        pdo.writeAttribute(PmXmlAttr.getDensity(), this.getDensity());
        
        pdo.writeEndElement(null);
    }
    
	public static IDefAttr fromXml(PmDefine define) {
		return null;
	}
	
}

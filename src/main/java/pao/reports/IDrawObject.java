/*
 * Drawing contract: render an instance, a data-filled instance or a definition, or convert to XML.
 */
package pao.reports;

interface IDrawObject {
	void drawInstance(IPrintDraw draw);
	void drawInstance(IPrintDraw draw, PmDynamicValue data);
	void drawDefinition(IPrintDraw draw);
	String convertToXml(PmDataOutput outPut);
}

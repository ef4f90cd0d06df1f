/*
 * One report page bound to a definition and traversable by a visitor, whose named values are set
 * as strings or longs, optionally by index.
 */
package pao.reports;

interface IPrintPage {
	public PmDefine getDefine();
	public void setDefine();
	public IPrintDefine getPrintDefine();
	public void traverse(IPmVisitor visitor);
	public void setValue(String name, String value) throws Exception;
	public void setValue(String name, long value) throws Exception;
	public void setValue(String name,String index, long value) throws Exception;
}

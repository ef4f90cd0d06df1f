/*
 * Loads a data file by name and exposes its define and pages.
 */
package pao.reports;

interface IPrintDataInput {
	public IPrintDefine getDefine();
	public IPrintPage[] getPages();
	public boolean load(String fileName);
}

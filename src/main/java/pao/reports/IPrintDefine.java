/*
 * Report definition that holds a PmDefSetting and can be walked with an IPmVisitor.
 */
package pao.reports;

interface IPrintDefine {
	public PmDefSetting getSetting();
	public void setSetting(PmDefSetting setting);
	public void traverse(IPmVisitor visitor);
}

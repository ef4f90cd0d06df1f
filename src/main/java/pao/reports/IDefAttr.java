/*
 * Attributes that write themselves to a PmDataOutput and report their name.
 */
package pao.reports;

interface IDefAttr {
	public abstract void writeAttr(PmDataOutput output);
	public abstract String getAttrName();

}

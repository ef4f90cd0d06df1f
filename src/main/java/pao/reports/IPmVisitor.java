/*
 * Visitor called once per definition object, optionally with its dynamic data value.
 */
package pao.reports;

interface IPmVisitor {
	public void accept(PmDefObject defObject);
	public void accept(PmDefObject defObject, PmDynamicValue data);
}

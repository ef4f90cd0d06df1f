/*
 * Lets an object report its PmDefType.
 */
package pao.reports;

interface IGetType {
	public PmDefType getDefType();
}

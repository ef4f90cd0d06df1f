/*
 * Output sink that takes pages or a definition and is released with close().
 */
package pao.reports;

interface IPrintOutput {
	public void output(IPrintPage[] pages);
	public void output(IPrintPage page);
	public void output(IPrintDefine define);
	public void close();
}

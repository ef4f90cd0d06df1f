/*
 * Public report API: load a definition file, mark page start and end, write string or long values
 * by tag, and save as data bytes, an XML file, a PDF file or PDF bytes.
 */
package pao.reports;

public interface IReport {
	public boolean loadDefFile(String path) throws Exception;
	public void pageStart() throws Exception;
	public void pageEnd() throws Exception;
	public void write(String tag, String value) throws Exception;
	public void write(String groupName,String tag, long index) throws Exception;
	public void write(String path,long value)throws Exception;
	public byte[] saveData();
	public boolean saveXMLFile(String pathName);
	public boolean savePdf(String pathName);
	public byte[] savePdfData();
}

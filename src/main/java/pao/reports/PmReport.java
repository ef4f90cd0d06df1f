/*
 * Builds a report one page at a time. loadDefFile sets the define, pageStart makes a page from it,
 * the write methods fill that page, and pageEnd keeps it. The save methods then write every kept
 * page, in pageEnd order, as XML data or PDF to a file or to bytes.
 */
package pao.reports;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * レポート: the define loaded last is used by the next pageStart; pages are kept at pageEnd and
 * saved together as print data or PDF.
 */
class PmReport implements IReport {
	/**
	 * Only the latest loaded define is held.
	 */
	private IPrintDefine define = null;
	private IPrintPage page = null;
	private Vector<IPrintPage> pages = new Vector<IPrintPage>();

	public boolean loadDefFile(String path) throws Exception {
		IPrintDefineInput input = IOCreater.createDefineInput();
		if (!input.load(path)) {
			// A failed load throws, so this method returns true whenever it returns.
			throw new Exception("Definition file could not be loaded: " + path);
		}
		// Only pages started after this call use the new define.
		define = input.getDefine();
		return true;
	}

	public void pageStart() throws Exception {
		page = PmPage.getInstance(define);
	}

	public void pageEnd() throws Exception {
		// Adds the current page, which stays current until the next pageStart, so a second pageEnd
		// adds it again.
		pages.add(page);
	}

	public void write(String tag, String value) throws Exception {
		// The write methods need a pageStart first, because page is null until then and calling it
		// would throw NullPointerException.
		page.setValue(tag, value);
	}

	public void write(String groupName, String tag, long index) throws Exception {
		page.setValue(groupName, tag, index);
	}

	public void write(String path, long value) throws Exception {
		page.setValue(path, value);
	}

	public byte[] saveData() {
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		IOCreater.createXml(bas).output(getPages());
		return bas.toByteArray();
	}

	public boolean saveXMLFile(String pathName) {
		try {
			IOCreater.createXml(pathName).output(getPages());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean savePdf(String pathName) {
		IPrintOutput output = IOCreater.createPdf(pathName);
		if (output == null) {
			// When createPdf returns null, nothing is written and the caller gets false.
			return false;
		}
		output.output(getPages());
		// The output is closed only after every page has been written.
		output.close();
		return true;
	}

	public byte[] savePdfData() {
		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		IOCreater.createPdf(bas).output(getPages());
		return bas.toByteArray();
	}

	private IPrintPage[] getPages() {
		// The array holds the pages in the order pageEnd added them.
		return pages.toArray(new IPrintPage[pages.size()]);
	}
}

/*
 * Base for PDF indirect objects: it holds object and generation numbers, both 0 until set, formats
 * a reference to them, and wraps subclass output between obj and endobj lines.
 */
package pao.reports;

import java.text.MessageFormat;

abstract class IndirectObject {
	public IndirectObject() {
	}
	
	protected int objectNumber_ = 0;
	public int getObjectNumber() {
		return objectNumber_;
	}
	public void setObjectNumber(int value) {
		objectNumber_ = value;
	}

	protected int generationNumber_ = 0;
	public int getGenerationNumber() {
		return generationNumber_;
	}
	public void setGenerationNumber(int value) {
		generationNumber_ = value;
	}
	
	public String getReference() {
		// The # pattern prints plain integers without grouping, so object 1234 with generation 0
		// gives 1234 0 R.
		MessageFormat fmt = new MessageFormat("{0,number,#} {1,number,#} R");
		return fmt.format(new Object [] { getObjectNumber(), getGenerationNumber() });
	}
	
    public abstract void write(PdfOutputStream ps);

	public void startObject(PdfOutputStream ps) {
		ps.writeLine("{0,number,#} {1,number,#} obj", new Object[] { getObjectNumber(), getGenerationNumber() });
	}
	public void endObject(PdfOutputStream ps) {
		ps.writeLine("endobj");
	}
}

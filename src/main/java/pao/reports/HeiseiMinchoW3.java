/*
 * Sets up a CID font named CID3 for base font HeiseiMincho-W3, in Adobe-Japan1 ordering, and fills
 * its font descriptor metrics and width table in the constructor.
 */
package pao.reports;

class HeiseiMinchoW3 extends CIDFont
{
	private static final PdfName HEISEIMINCHO_W3 = new PdfName("HeiseiMincho-W3");
	public HeiseiMinchoW3()
	{
		FontDescriptor desc = new FontDescriptor();
		CIDSystemInfo info = new CIDSystemInfo();
		
		setName(new PdfName("CID3"));
		setSubType(PdfFont.CIDFONTTYPE2);
		setBaseFont(HEISEIMINCHO_W3);
		setFontDescriptor(desc);
		setCIDSystemInfo(info);

		setDW(1000);
		// Each entry is a PDF W range: CIDs 213 to 325 and 326 to 389 get width 500, and all other
		// CIDs fall back to the DW of 1000.
		PdfArray w = new PdfArray();
		w.add("213 325 500");
		w.add("326 389 500");
		setW(w);

		desc.setAscent(857);
		desc.setCapHeight(715);
		desc.setDescent(-143);
		desc.setFlags(6);
		desc.setFontBBox(new PdfRectangle(-99, -143, 1020, 857));
		desc.setFontName(getBaseFont());
		desc.setItalicAngle(0);
		desc.setStemV(48);
		desc.setXHeight(497);
		desc.setAvgWidth(1099);
		desc.setMaxWidth(1099);
		desc.setLang(new PdfName("ja"));

		info.setRegistry("Adobe");
		info.setOrdering("Japan1");
		info.setSupplement(1);
	}
}

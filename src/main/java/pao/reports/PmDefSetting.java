/*
 * Holds the page-level settings of a definition: its name, version, paper size and landscape flag.
 * Name and version start as null and landscape as false until the setters are called.
 */
package pao.reports;

class PmDefSetting {
	// ------------------------------------------------------------------------
	// 名前情報
	String getName() { return this.name; }
	void setName(String value) { this.name = value; }
	private String name;

	String getVersion() { return this.version; }
	void setVersion(String value) { this.version = value; }
	private String version;

	PaperSize getSize() { return this.size; }
	void setSize(PaperSize value) { this.size = value; }
	private PaperSize size;
	boolean getLandscape() { return this.landscape; }
	void setLandscape(boolean value) { this.landscape = value; }
	private boolean landscape = false;

	// ------------------------------------------------------------------------
	PmDefSetting() {
		// 名前とバージョン情報の作成
		this.name = null;
		this.version = null;
	}

}

package pao.reports;

/**
 * Paper by name, with its width and height in hundredths of an inch (A4 is 827 x 1169).
 */
class PaperSize {
	private String paperName;
	private int width;
	private int height;

	/**
	 * The values are fixed once constructed, because there are no setters.
	 */
	PaperSize(String paperName, int width, int height) {
		this.paperName = paperName;
		this.width = width;
		this.height = height;
	}

	String getPaperName() { return paperName; }
	int getWidth() { return width; }
	int getHeight() { return height; }
}

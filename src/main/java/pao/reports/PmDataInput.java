package pao.reports;

/**
 * データ入力クラス.
 */
class PmDataInput extends PmDefineInput implements IPrintDataInput {

	/* (Static Javadoc です)
	 * @see pao.reports.IPrintDataInput#getPages()
	 */
	/**
	 * ページを取得します。
	 * 
	 * @return ページ
	 */
	public IPrintPage[] getPages() {
		// This is always an empty array in the shown code, never null.
		return this.pages;
	}

	/**
	 * ページ.
	 */
	private PmPage[] pages = new PmPage[0];
}

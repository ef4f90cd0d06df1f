/*
 * Renders print pages, or a bare page definition, into a PDF written to a caller-supplied stream.
 * Each output call builds a fresh PdfDocument, creates one PdfPage per input sized from its
 * settings, points the shared contents field at that page, then lets the page traverse this
 * visitor so the accept methods draw into it. Unless seihin is true, a red SAMPLE watermark is
 * drawn on each page afterwards. The stream is written at the end of each output call and closed
 * only by close.
 */
package pao.reports;

import java.io.IOException;
import java.io.OutputStream;

class PmPdfOutput implements IPmVisitor,
		IPrintOutput
{

	/**
	 * 製品版か (false の場合、各ページに SAMPLE の文字を描画する)
	 */
	boolean seihin;

	/**
	 * ファイルアウトプットストリーム
	 */
	private OutputStream stream;

	/**
	* 定義(静的情報)を描画するか否か。定義を出力する場合は true。デフォルトでは false。
	*/
	private boolean defineDraw;

	/**
	* 出力ストリームを取得します。
	*
	* [戻り値]
	*    出力ストリーム
	*
	*/
	public OutputStream getStream()
	{
		return stream;
	}

	/**
	* コンストラクタ
	*
	*	[パラメータ]
	*		stream : (in) 出力ストリーム
	*
	*/
	public PmPdfOutput(OutputStream stream)
	{
		this.stream = stream;
		defineDraw = false;
	}

	/////////////////////////////////////////////////////////////////////////////
	// プライベート変数

	/**
	 * 出力資源
	 */
	private PdfContents contents;


	/////////////////////////////////////////////////////////////////////////////
	// パブリック関数

	/**
	* 印刷ページのコレクション(PmPage[])を PDF として出力します。
	*
	*	[パラメータ]
	*		pages : (in) 印刷ページ
	*
	*/
	public void output(IPrintPage[] pages)
	{
		PdfDocument document = new PdfDocument();

		for (int i = 0; i < pages.length; i++)
		{
			// The page is created and added before traversal so that contents refers to it while
			// the visitor draws.
			PdfPage pdfPage = createPage(document, pages[i].getPrintDefine().getSetting());

			document.addPage(pdfPage);
			contents = pdfPage.getContents();

			this.output(pages[i]);

			// Drawn last on the page, after its items; seihin defaults to false, so unless it is
			// set every page gets the watermark.
			if (!seihin)
			{
				PdfContents contents = pdfPage.getContents();

				PmDefFontAttr font = PmDefFontAttr.create(
						"","",36,false,true,new Color("Red"),false,false,"");

				contents.drawString("Reports.jar SAMPLE", font, 10, 100, 0);
			}
		}

		try
		{
			// An IOException is only printed, so a failed write returns normally and the caller
			// sees no error.
			document.write(stream);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	* 印刷ページを現在のページに描画します。
	*
	*	[パラメータ]
	*		page : (in) 印刷ページ
	*
	*/
	public void output(IPrintPage page)
	{
		// Draws into whatever contents the last output(IPrintPage[]) or output(IPrintDefine) call
		// set up, so it is meaningful only during or after one of those.
		page.traverse(this);
	}

	public void output(IPrintDefine define)
	{
		// defineDraw is set only while the definition is drawn, so later pages on this instance
		// draw their own values.
		defineDraw = true;

		PdfDocument document = new PdfDocument();

		PdfPage pdfPage = createPage(document, define.getSetting());

		document.addPage(pdfPage);
		contents = pdfPage.getContents();

		define.traverse(this);
		defineDraw = false;

		if (!seihin)
		{
			PdfContents contents = pdfPage.getContents();

			PmDefFontAttr font = PmDefFontAttr.create(
					"","",24,false,true,new Color("Red"),false,false,"");

			contents.drawString("Reports.jar SAMPLE", font, 10, 100, 0);
		}

		try
		{
			document.write(stream);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	* 出力ストリームのクローズ
	*
	*	[パラメータ]
	* 	   なし
	*
	*  [戻り値]
	*     なし
	*
	*/
	public void close()
	{

		// Close errors are swallowed, and a null stream is skipped.
		if (stream != null)
		{
			try
			{
				stream.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	* ページ中の描画オブジェクトを訪問します。
	*
	*	[パラメータ]
	*		obj : (in) 静的情報(印刷条件定義)。
	*
	*/
	public void accept(PmDefObject obj)
	{
		// Outside output(IPrintDefine), items without a value still draw their instance form.
		if (defineDraw)
		{
			obj.drawDefinition(contents);
		}
		else
		{
			obj.drawInstance(contents);
		}
	}

	/**
	* ページ中の描画オブジェクトを訪問します。(動的情報がある場合に呼ばれる)
	*
	*	[パラメータ]
	*		obj : (in) 静的情報(印刷条件定義)。
	*		value : (in) 動的情報(実値)。
	*
	*/
	public void accept(PmDefObject obj, PmDynamicValue value)
	{
		obj.drawInstance(contents, value);
	}


	/////////////////////////////////////////////////////////////////////////////
	// プライベート関数

	/**
	 * 用紙サイズと向きに合わせたページを作成します (不明な用紙は A4)
	 */
	private PdfPage createPage(PdfDocument document, PmDefSetting setting)
	{
		PdfPage pdfPage = null;

		// Paper names are compared exactly; for example "B5" with landscape gives
		// MEDIA_B5_LANDSCAPE, while any unmatched name, including "a3", gives an A4 page in the
		// requested orientation.
		if (setting.getSize().getPaperName().equals("A3"))
		{
			if (setting.getLandscape())
				pdfPage = document.createPage(PdfPage.MEDIA_A3_LANDSCAPE);
			else
				pdfPage = document.createPage(PdfPage.MEDIA_A3);
		}
		else if (setting.getSize().getPaperName().equals("A4"))
		{
			if (setting.getLandscape())
				pdfPage = document.createPage(PdfPage.MEDIA_A4_LANDSCAPE);
			else
				pdfPage = document.createPage(PdfPage.MEDIA_A4);
		}
		else if (setting.getSize().getPaperName().equals("A5"))
		{
			if (setting.getLandscape())
				pdfPage = document.createPage(PdfPage.MEDIA_A5_LANDSCAPE);
			else
				pdfPage = document.createPage(PdfPage.MEDIA_A5);
		}
		else if (setting.getSize().getPaperName().equals("B4"))
		{
			if (setting.getLandscape())
				pdfPage = document.createPage(PdfPage.MEDIA_B4_LANDSCAPE);
			else
				pdfPage = document.createPage(PdfPage.MEDIA_B4);
		}
		else if (setting.getSize().getPaperName().equals("B5"))
		{
			if (setting.getLandscape())
				pdfPage = document.createPage(PdfPage.MEDIA_B5_LANDSCAPE);
			else
				pdfPage = document.createPage(PdfPage.MEDIA_B5);
		}
		else if (setting.getSize().getPaperName().equals("\u7e3a\uff6f\u7e3a\u5f8c\u2033"))
		{
			if (setting.getLandscape())
				pdfPage = document.createPage(PdfPage.MEDIA_LETTER_LANDSCAPE);
			else
				pdfPage = document.createPage(PdfPage.MEDIA_LETTER);
		}
		else
		{
			if (setting.getLandscape())
				pdfPage = document.createPage(PdfPage.MEDIA_A4_LANDSCAPE);
			else
				pdfPage = document.createPage(PdfPage.MEDIA_A4);
		}

		return pdfPage;
	}
}

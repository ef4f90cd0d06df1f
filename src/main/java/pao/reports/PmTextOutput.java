/*
 * Abstract base for visitors that write page values as UTF-8 text, either to a named file or to an
 * in-memory byte buffer. output(pages) drives the calls in a fixed order: start, then for each
 * page pageStart, traversal and pageEnd, then end. Subclasses supply those hooks plus conv, which
 * turns each value into text. The write flag records whether anything was written, which open uses
 * to choose between recreating and appending to the file.
 */
package pao.reports;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

/**
 *
 * レポート印字用に <BR>
 * ストリームに帳票データを出力します。
 *
 */

abstract class PmTextOutput implements IPmVisitor,
		IPrintOutput
{
	/**
	 * 出力ストリームのインスタンス
	 */
	private OutputStreamWriter stream;
	/**
	 * Fallback target for write when no file writer is open; subclasses assign it, and this class
	 * only sets it to null.
	 */
	protected ByteArrayOutputStream streamB;
	private FileOutputStream streamFile;

	/**
	 * ファイル名称のインスタンス
	 */
	private String filename;

	protected String getFileName()
	{
		return filename;
	}

	/**
	 * 書き込みフラグのプロパティ<BR>
	 * 一度でも書き込むと true。
	 */
	private boolean write;

	/**
	 * 書き込みフラグのプロパティ<BR>
	 * 一度でも書き込むと true。
	 */
	protected boolean getWrite()
	{
		return write;

	}

	/**
	 * 書き込みフラグのプロパティ<BR>
	 * 一度でも書き込むと true。
	 */
	protected void setWrite(boolean value)
	{
		write = value;

	}

	/**
	 *
	 * コンストラクタ <br>
	 * 使用クラスのビジターインスタンスを生成します。
	 *
	 */
	protected PmTextOutput(String fileName)
	{
		filename = fileName;
		write = false;

		stream = null;
		streamB = null;
		streamFile = null;

	}

	/**
	 * 作成ファイルのクローズ
	 *
	 */
	public void close()
	{
		// Expects open to have run, since both streams are closed without null checks; afterwards
		// write falls back to streamB.
		try
		{
			stream.close();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}

		try
		{
			streamFile.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		stream = null;
		streamFile = null;
	}

	/**
	* ページ中の描画オブジェクトを訪問します。(何も出力しない)
	*
	*	[パラメータ]
	*		obj : (in) 静的情報(印刷条件定義)。
	*
	*/
	public void accept(PmDefObject obj)
	{
	}

	protected abstract void acceptOne(PmDefObject obj);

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
		// conv returns null here, so unless a subclass overrides it each value writes an empty
		// string.
		write(conv(value));
	}

	/**
	* 出力ファイルを開きます
	*
	*/
	protected void open()
	{
		// The first open after construction deletes and recreates the file; once any write has
		// happened, later opens append, so reopening between calls keeps earlier output.
		if (write) //書き込みがある場合は追記する
		{
			try
			{
				streamFile = new FileOutputStream(filename, true);

			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			try
			{
				stream = new OutputStreamWriter(streamFile, "UTF-8");
			}
			catch (UnsupportedEncodingException e1)
			{
				e1.printStackTrace();
			}
		}
		else //書き込みがない場合はファイルを作成する。
		{
			new File(filename).delete();
			try
			{
				new File(filename).createNewFile();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}

			try
			{
				streamFile = new FileOutputStream(filename);
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			try
			{
				stream = new OutputStreamWriter(streamFile, "UTF-8");
			}
			catch (UnsupportedEncodingException e2)
			{
				e2.printStackTrace();
			}

		}
	}

	void write(String value)
	{
		if (value == null)
			value = "";

		try
		{
			if (stream != null)
				stream.write(value);
			else streamB.write(value.getBytes("UTF8"));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		try
		{
			if (stream != null)
				stream.flush();
			else streamB.flush();
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
		}

		// Set even for an empty string, so a single write makes the next open append.
		write = true;
	}

	/*
	 * 変換処理
	 */
	protected String conv(PmDynamicValue obj)
	{
		return null;
	}

	/**
	 *
	 * 印刷ページのコレクション(PmPage[])にデータを作成します。 <br>
	 *
	 * @param pages
	 *            印刷ページ
	 *
	 */
	public void output(IPrintPage[] pages)
	{
		this.start();

		for (int i = 0; i < pages.length; i++)
		{
			this.output(pages[i]);
		}

		this.end();
	}

	public void output(IPrintPage page)
	{
		this.pageStart(page);
		page.traverse(this);
		this.pageEnd();
	}

	public void output(IPrintDefine define)
	{
	}

	protected abstract void start();

	protected abstract void end();

	protected abstract void pageStart(IPrintPage page);

	protected abstract void pageEnd();
}

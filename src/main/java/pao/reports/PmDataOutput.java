/*
 * Writes print data as XML text through the inherited writer. start() writes the XML declaration
 * and opens the print-data root, each page is wrapped by pageStart() and pageEnd(), and end()
 * closes the root. The page counter and the last written setting name persist across these calls,
 * so start() must come before the first page and each pageStart() needs its pageEnd(). pageStart()
 * also decides whether to emit a full definition block, which writeDefine() builds from the
 * setting, the attributes and the objects. When no file name is set, open() and close() skip the
 * parent calls.
 */
package pao.reports;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * データ出力クラス.
 */
class PmDataOutput extends PmTextOutput {

	/**
	 * falseの場合、サンプル用のフォント属性とテキストを出力します。
	 */
	boolean seihin = false;
	
	/**
	 * 前回出力したオブジェクト名.
	 */
	private String oldDefineName;

	/**
	 * ページカウンタ.
	 */
	private long page;

	/**
	 * コンストラクタ.
	 * 
	 * @param fileName ファイル名
	 */
	PmDataOutput(String fileName) {
		super(fileName);
		this.page = 0;
		this.oldDefineName = null;
	}

	/**
	 * Passes null as the file name, so open() and close() below never call the parent; the given
	 * stream is kept in the inherited streamB field.
	 */
	PmDataOutput(ByteArrayOutputStream pstream) {
		super(null);
		streamB = pstream;
		this.page = 0;
		this.oldDefineName = null;
	}

	/* (Static Javadoc です)
	 * @see pao.reports.PrinterOutput#open()
	 */
	protected void open() {
		if (this.getFileName() != null) {
			super.open();
		}
	}

	/* (Static Javadoc です)
	 * @see pao.reports.PrinterOutput#close()
	 */
	public void close() {
		if (this.getFileName() != null) {
			super.close();
		}
	}

	/**
	 * 出力する.
	 */
	protected String conv(PmDynamicValue obj) {
		
		if (obj.getName() == "??") {
			obj.setName(obj.getName());
		}
		
		// Writes one value element per index from 0 to getCount()-1, so a count of 0 writes
		// nothing. Image values close the start tag themselves and write a multi-line body; other
		// values rely on writeCDATA to close it. The method always returns null.
		for (long i = 0; i < obj.getCount(); i++) {
			this.writeStartElement(PmXmlNode.getValue());
			this.writeAttribute(PmXmlAttr.getObjectName(), obj.getName());
			this.writeAttribute(PmXmlAttr.getType(), obj.getType().getName());
			this.writeAttribute(PmXmlAttr.getIndex(), i);
			this.writeAttribute(PmXmlAttr.getDrawing(), obj.isDrawing(i));
			if (obj.isType(PmDefType.getDynamicImage())) {
				this.write(">" + Environment.getNewLine());
				this.writeImageData(obj.getValue(i));
			} else {
				this.writeCDATA(obj.getValue(i));
			}
			this.writeEndElement(PmXmlNode.getValue());
		}

		return null;
	}

	/**
	 * A null or empty string writes nothing. If the string names an existing file, that file's
	 * bytes are Base64-encoded and written; otherwise the string itself is written in
	 * 150-character lines.
	 */
	void writeImageData(String data) {
		if (data == null || data.compareTo("") == 0) {
			return;
		}

		// ファイルが存在する場合は内容をBase64で出力します。
		if (new File(data).exists()) {
			FileInputStream bReader = null;
			try {
				bReader = new FileInputStream(data);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			byte[] rBuffer = new byte[1024];
			byte[] image = null;
			try {
				image = new byte[0];
				int readSize = bReader.read(rBuffer);
				// Each pass appends up to 1024 bytes to image by copying into a larger array, and
				// read returns -1 at end of file, which stops the loop. For example, a 2500-byte
				// file is read as 1024, 1024 and 452 bytes.
				while (readSize > 0 && rBuffer.length > 0) {
					byte[] tmp = new byte[image.length + readSize];
					System.arraycopy(image, 0, tmp, 0, image.length);
					System.arraycopy(rBuffer, 0, tmp, image.length,
							readSize);
					image = null;
					image = new byte[tmp.length];
					System.arraycopy(tmp, 0, image, 0, tmp.length);
					readSize = bReader.read(rBuffer);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					if (bReader != null)
						bReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			data = Base64.encode(image);
		}

		// 150文字ごとに改行して出力します。
		int i = 150;
		// count is length/150+1. For 149 characters, count is 1 and the whole string goes on one
		// line. For 300 characters, count is 3: j=0 writes 0–150, j=1 writes 150–300, and j=2
		// writes an empty line because substring(300) is empty.
		int count = data.length() / i + 1;
		for (int j = 0; j < count; j++) {
			if (data.length() < (j * i + i)) {
				this.write(data.substring(j * i) + Environment.getNewLine());
			} else {
				this.write(data.substring(j * i, j * i + i)
						+ Environment.getNewLine());
			}
		}
	}

	/* （static Javadoc です)
	 * @see pao.reports.IDataWriter#start()
	 */
	protected void start() {
		// Resets page to 0 so the first pageStart numbers its page 1. Output is closed again here,
		// and end() reopens it to append the closing root tag.
		this.setWrite(false);
		this.open();
		super.write("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
					+ Environment.getNewLine());
		this.writeStartElementln(PmXmlNode.getPrintData());
		this.page = 0;
		this.close();
	}

	protected void acceptOne(PmDefObject obj) {}

	/* (Static Javadoc です)
	 * @see pao.reports.IDataWriter#end()
	 */
	/*
	 * データ出力終了通知
	 */
	protected void end() {
		this.open();
		this.writeEndElement(PmXmlNode.getPrintData());
		this.close();
	}

	/* (Static Javadoc です)
	 * @see pao.reports.IDataWriter#pageStart(pao.reports.IPrintPage)
	 */
	/*
	 * ページ開始通知
	 */
	protected void pageStart(IPrintPage printPage) {
		// Output opened here stays open until pageEnd closes it. writeStartElement leaves the tag
		// open, so the explicit ">" closes it after the index attribute.
		this.open();
		this.page = this.page + 1;
		this.writeStartElement(PmXmlNode.getPage());
		this.writeAttribute(PmXmlAttr.getIndex(), this.page);
		this.write(">" + Environment.getNewLine());
		// With no saved setting name, the definition is written for page 1 and for a later page
		// with a named setting; later pages without a name get none.
		if (this.oldDefineName == null) {
			//２ページ目を発行して、かつ最初のページの設定名がない場合のみ
			//ここに来て、最初のページの設定のxmlを作らないようにする。
			if (this.page == 1 || printPage.getDefine().getSetting().getName() != null) {
				this.writeDefine(printPage.getDefine());
				if(printPage.getDefine().getSetting().getName() != null) {
					this.oldDefineName
						= printPage.getDefine().getSetting().getName();
				}
			}
		} else if(!this.oldDefineName.equals(
				printPage.getDefine().getSetting().getName()))
		{
			//印刷Setting名かわった。
			this.writeDefine(printPage.getDefine());
			// If the setting name changes to null, oldDefineName keeps the previous name. Each
			// later page with a null name then fails the equals test and writes the definition
			// again.
			if(printPage.getDefine().getSetting().getName() != null) {
				this.oldDefineName
					= printPage.getDefine().getSetting().getName();				
			}
		}
	}

	/* (Static Javadoc です)
	 * @see pao.reports.IDataWriter#pageEnd()
	 */
	protected void pageEnd() {
		// Closes the page element and then the output opened in pageStart.
		this.writeEndElement(PmXmlNode.getPage());
		this.close();
	}

	/**
	 * 定義情報を出力します。
	 * 
	 * @param define 定義
	 */
	void writeDefine(PmDefine define) {
		//	print defineの情報を出力します。
		this.writeStartElementln(PmXmlNode.getPrintDefine());
		//	print setting
		this.writeStartElement(PmXmlNode.getPrintSetting());
		// writeEndElementln only ends the start tag with ">", so the print-setting element stays
		// open. The paper and print-attrs elements are nested inside it until the closing tag is
		// written below.
		this.writeAttribute(PmXmlAttr.getObjectName(),
				define.getSetting().getName());
		this.writeAttribute(PmXmlAttr.getVer(),
				define.getSetting().getVersion());
		this.writeEndElementln();

//		paper要素の出力
		this.writeStartElement(PmXmlNode.getPaper());
		this.writeAttribute(PmXmlAttr.getSize(),
				define.getSetting().getSize().getPaperName());

		// Width and height are written only for the "??" paper name, each as value*25.4/100
		// rounded. For example, 827 gives 210.058, which is written as 210.
		if (define.getSetting().getSize().getPaperName().compareTo("??") == 0) {

			this.writeAttribute(PmXmlAttr.getWidth(),
					Math.round(define.getSetting().getSize().getWidth() * 25.4 / 100));

			this.writeAttribute(PmXmlAttr.getHeight(),
					Math.round(define.getSetting().getSize().getHeight() * 25.4 / 100));
		}

		this.writeAttribute(PmXmlAttr.getDirection(),
				define.getSetting().getLandscape());
		this.writeEndElement(null);

		//属性の情報を出力します。
		this.writeStartElementln(PmXmlNode.getPrintAttrs());

		// While seihin is false, a font attribute named "Sample" is added here, and a text element
		// referring to it is added among the objects below.
		if (!seihin) {
			this.writeStartElement(PmXmlNode.getFontAttr());
			this.writeAttribute(PmXmlAttr.getAttrName(), "Sample");
			this.writeAttribute(PmXmlAttr.getObjectName(), "lr ");
			this.writeAttribute(PmXmlAttr.getSize(), "9.0");
			this.writeAttribute(PmXmlAttr.getColor(), "RED");
			this.writeEndElement(null);
		}

		// Each attribute and, below, each object writes itself by calling back into this writer's
		// element and attribute methods.
		IDefAttr[] defAttrs = define.getAllAttrObject();
		for (int i = 0; i < defAttrs.length; i++) {
			defAttrs[i].writeAttr(this);
		}
		this.writeEndElement(PmXmlNode.getPrintAttrs());


		//print settingを閉じます。
		this.writeEndElement(PmXmlNode.getPrintSetting());

		this.writeStartElementln(PmXmlNode.getPrintObjects());

		PmDefObject[] defObjects = define.getAllDefObject();
		for (int i = 0; i < defObjects.length; i++) {
			defObjects[i].convertToXml(this);
		}


		//フォントのSampleを表示するテキストです。
		if(!seihin) {
			this.writeStartElement(PmXmlNode.getText());
			this.writeAttribute(PmXmlAttr.getX(), 10L);
			this.writeAttribute(PmXmlAttr.getY(), 50L);
			this.writeAttribute(PmXmlAttr.getWidth(), 200L);
			this.writeAttribute(PmXmlAttr.getHeight(), 50L);
			this.writeAttribute(PmXmlAttr.getText(), "JAVA SAMPLE");
			this.writeAttribute(PmXmlAttr.getFontAttr(), "Sample");
			this.writeEndElement(null);
		}
				// The print-objects element is closed before print-define, matching the order in
				// which they were opened.
				this.writeEndElement(PmXmlNode.getPrintObjects());
				this.writeEndElement(PmXmlNode.getPrintDefine());
	}

	//	以下「Xmlに出力」

	/**
	 * 開始タグを出力します。
	 * 
	 * @param node 出力するノード
	 */
	void writeStartElement(PmXmlNode node) {
		// The trailing space lets attributes follow. The caller must end the tag with
		// writeEndElement(null), writeEndElementln, writeCDATA or a literal ">".
		this.write("<" + node.getName() + " ");
	}

	/**
	 * 開始タグ改行付きを出力します。
	 * 
	 * @param node 出力するノード
	 */
	void writeStartElementln(PmXmlNode node) {
		this.write("<" + node.getName() + ">" + Environment.getNewLine());
	}

	/**
	 * 終了タグを出力します。
	 * 
	 * @param node 出力するノード
	 */
	void writeEndElement(PmXmlNode node) {
		// A null node self-closes the currently open start tag with "/>" instead of writing a
		// named closing tag.
		if (node == null) {
			this.write("/>" + Environment.getNewLine());
		} else {
		this.write("</" + node.getName() + ">" + Environment.getNewLine());
		}
	}

	/**
	 * タグの終了を出力します。
	 */
	void writeEndElementln() {
		this.write(">" + Environment.getNewLine());
	}

	// 属性（String）を出力します。
	void writeAttribute(PmXmlAttr attr, String value) {
		// Markup characters and quotes in the value are escaped.
		this.write(attr.getName() + "=\"" + escape(value) + "\" ");
	}

	// 属性（long）を出力します。
	void writeAttribute(PmXmlAttr attr, long value) {
		// The numeric and boolean overloads convert the value to text and go through the String
		// overload, so every attribute value is escaped the same way.
		this.writeAttribute(attr, String.valueOf(value));
	}

	// 属性（float）を出力します。
	void writeAttribute(PmXmlAttr attr, float value) {
		this.writeAttribute(attr, String.valueOf(value));
	}

	// 属性（Boolean）を出力します。
	void writeAttribute(PmXmlAttr attr, boolean value) {
		this.writeAttribute(attr, Boolean.toString(value));
	}

	// 開始タグを閉じて値を出力します。
	void writeCDATA(String value) {
		// This closes the start tag and writes the value with its markup characters escaped.
		this.write(">" + escape(value));
	}

	// Markup characters and quotes as entity references; null stays null.
	private static String escape(String value) {
		// "&" is replaced first so the ampersands of the entities added afterwards are not escaped
		// again; for example "a<b" becomes "a&lt;b". A null passed to writeAttribute appears as
		// the text null through string concatenation.
		return value == null ? value
				: value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}

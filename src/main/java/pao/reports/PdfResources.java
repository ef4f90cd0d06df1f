package pao.reports;

import java.util.Vector;

/**
 *  PDFのリソースを表します。
 *  
 *  <b><h2>PDFリファレンスより</h2></b>
 *  <blockquote><pre>
 *  The resources required by an object, 
 *  such as fonts or patterns used by the object, 
 *  must be named in the Resources entry of the dictionary associated with the object. 
 *  The value of Resources is a dictionary in which 
 *  each key is the name of a specific type of resource and its value is a subdictionary.
 *  In that subdictionary, 
 *  each key is an arbitrary name for some specific resource 
 *  and its value is the object associated with that name. 
 *  </pre></blockquote>
 *
 */
class PdfResources extends IndirectObject {

	/**
	 * ProcSet.
	 */
	private final static PdfName PROCSET = new PdfName("ProcSet");

	/**
	 * Font.
	 */
	private final static PdfName FONT = new PdfName("Font");

	/**
	 * XObject.
	 */
	private final static PdfName XOBJECT = new PdfName("XObject");

	/**
	 * 辞書定義.
	 */
	private PdfDictionary dict_ = new PdfDictionary();

	/**
	 * フォントリスト.
	 */
	private Vector fontList_ = new Vector(10, 10);

	/**
	 * フォント辞書.
	 */
	private PdfDictionary fontDictionary_ = new PdfDictionary();

	/**
	 * XObject辞書.
	 */
	private PdfDictionary xObjectDictionary_ = new PdfDictionary();

	/**
	 * ProcSet.
	 */
	private PdfArray procSet_ = new PdfArray();

	/**
	 * PDF.
	 */
	public final static PdfName PDF = new PdfName("PDF");

	/**
	 * Text.
	 */
	public final static PdfName TEXT = new PdfName("Text");

	/**
	 * ImageB.
	 */
	public final static PdfName IMAGE_B = new PdfName("ImageB");

	/**
	 * ImageC.
	 */
	public final static PdfName IMAGE_C = new PdfName("ImageC");

	/**
	 * ImageI.
	 */
	public final static PdfName IMAGE_I = new PdfName("ImageI");


	/**
	 * コンストラクタ.
	 */
	public PdfResources() {
		/*
		 * ProcSetに PDF を設定します。
		 */
		this.procSet_.add(PDF);
	}

	/**
	 * フォントを追加します。
	 * 
	 */
	public void addFont(PdfFont font ) {
		// Fonts are kept once each, matched by equals through indexOf; the font dictionary itself
		// is only filled when the resources are written.
		if (this.fontList_.indexOf(font) == -1) {
			this.fontList_.add(font);
		}
	}

	/**
	 * イメージを追加します。
	 * 
	 * @param image イメージ
	 */
	public void addImage(PdfImage image) {
		// An image without a name is given the next "Im" number from the XObject dictionary size,
		// so the first is Im1, the second Im2.
		PdfName imageName = image.getName();
		if (imageName == null) {
			imageName = new PdfName("Im"
				+ Integer.toString(this.xObjectDictionary_.size() + 1));
			image.setName(imageName);
		} else { 
			/*
			 * 既に登録されている場合は何もしません。
			 */
			if (this.xObjectDictionary_.containsKey(imageName)) {
				// A named image already present keeps its first reference; the new one is ignored.
				return;				
			}
		}
		// Only the image reference is stored, not the image object.
		this.xObjectDictionary_.put(imageName, image.getReference());
	}

	/**
	 * Textが使用されることを登録します。
	 */
	public void useText() {
		// 既に登録されている場合は何もしません。
		if (this.procSet_.indexOf(PdfResources.TEXT) == -1) {
			this.procSet_.add(PdfResources.TEXT);
		}
	}

	/**
	 * ImageBが使用されることを登録します。
	 */
	public void useImageB() {
		// 既に登録されている場合は何もしません。
		if (this.procSet_.indexOf(PdfResources.IMAGE_B) == -1) {
			this.procSet_.add(PdfResources.IMAGE_B);
		}
	}

	/**
	 * ImageCが使用されることを登録します。
	 */
	public void useImageC() {
		// 既に登録されている場合は何もしません。
		if (this.procSet_.indexOf(PdfResources.IMAGE_C) == -1) {
			this.procSet_.add(PdfResources.IMAGE_C);
		}
	}

	/**
	 * ImageIが使用されることを登録します。
	 */
	public void useImageI() {
		// 既に登録されている場合は何もしません。
		if (this.procSet_.indexOf(PdfResources.IMAGE_I) == -1) {
			this.procSet_.add(PdfResources.IMAGE_I);
		}
	}

	/* (Static Javadoc です)
	 * @see pao.reports.IndirectObject#toString()
	 */
	public String toString() {
		// ProcSetを出力用に設定します。
		this.dict_.remove(PROCSET);
		// ProcSet is put in again on every output, so names added by the use methods after an
		// earlier output still appear.
		this.dict_.put(PROCSET, this.procSet_);
		
		// フォント辞書を設定します。
		for (int i = 0; i < this.fontList_.size(); i++) {
			PdfFont font =(PdfFont)this.fontList_.get(i);
			// A font name repeated by another font overwrites the earlier entry in the dictionary.
			this.fontDictionary_.put(
					font.getName(), font.getReference());
		}
		// The Font key is left out entirely when no font has been added.
		if (this.fontDictionary_.size() > 0) {
			this.dict_.remove(FONT);
			this.dict_.put(FONT, this.fontDictionary_);			
		}
		
		// This string form has no XObject entry, unlike write.
		PdfOutputStream ps = new PdfOutputStream();
		ps.writeLine("{0,number,#} {1,number,#} obj",
				new Object[]{
					Integer.valueOf(this.getObjectNumber()),
					Integer.valueOf(this.getGenerationNumber())	    						
				});
		ps.writeLine(this.dict_.toString());
		ps.writeLine("endobj");
		return ps.toString();
	}

	/* (Static Javadoc です)
	 * @see pao.reports.IndirectObject#write()
	 */
	public void write(PdfOutputStream ps) {
		// ProcSetを出力用に設定します。
		this.dict_.remove(PROCSET);
		// Same order as toString: ProcSet first, then fonts, then XObjects, each replacing any
		// earlier entry.
		this.dict_.put(PROCSET, this.procSet_);
		
		// フォント辞書を設定します。
		for (int i = 0; i < this.fontList_.size(); i++) {
			PdfFont font =(PdfFont)this.fontList_.get(i);
			this.fontDictionary_.put(
					font.getName(), font.getReference());
		}
		if (this.fontDictionary_.size() > 0) {
			this.dict_.remove(FONT);
			this.dict_.put(FONT, this.fontDictionary_);			
		}

		// XObject辞書を設定します。
		if (this.xObjectDictionary_.size() > 0) {
			this.dict_.remove(XOBJECT);		
			this.dict_.put(XOBJECT, this.xObjectDictionary_);			
		}

		this.startObject(ps);
		this.dict_.write(ps);		
		this.endObject(ps);
	}

}

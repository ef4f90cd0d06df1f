package pao.reports;

/**
 * Fixed instances are used instead of an enum; the name is the exact string matched by fromString.
 */
final class PmBarcodeType {

	/**
	 * JAN13
	 */
	private static PmBarcodeType jan13 =
			new PmBarcodeType("JAN13");

	/**
	 * JAN8
	 */
	private static PmBarcodeType jan8 =
			new PmBarcodeType("JAN8");

	/**
	 * ITF
	 */
	private static PmBarcodeType itf =
		new PmBarcodeType("ITF");

	/**
	 * Matrix2of5
	 */
	private static PmBarcodeType matrix2of5 =
		new PmBarcodeType("Matrix2of5");
	
	/**
	 * NEC2of5
	 */
	private static PmBarcodeType nec2of5 =
		new PmBarcodeType("NEC2of5");
	
	/**
	 * NW7
	 */
	private static PmBarcodeType nw7 =
		new PmBarcodeType("NW7");

	/**
	 * Code39
	 */
	private static PmBarcodeType code39 =
		new PmBarcodeType("Code39");
	
	/**
	 * Code128
	 */
	private static PmBarcodeType code128 =
		new PmBarcodeType("Code128");

	/**
	 * UCC/EAN128
	 */
	private static PmBarcodeType uccean128 =
		new PmBarcodeType("UCCEAN128");

	/**
	 * Post
	 */
	private static PmBarcodeType post =
		new PmBarcodeType("\ufffdX\ufffd\u0583J\ufffdX\ufffd^\ufffd}\ufffdo\ufffd[\ufffdR\ufffd[\ufffdh");

	/**
	 * QRCode
	 */
	private static PmBarcodeType qrCode =
		new PmBarcodeType("QRCode");
	
	/**
	 * Convi
	 */
	private static PmBarcodeType convi =
		new PmBarcodeType("\ufffdR\ufffd\ufffd\ufffdr\ufffdj\ufffdo\ufffd[\ufffdR\ufffd[\ufffdh");

	/**
	 * JAN13を取得します。
	 * 
	 * @return JAN13 バーコードタイプ
	 */
	public static PmBarcodeType getJAN13() {
		return jan13;
	}

	/**
	 * JAN8を取得します。
	 * 
	 * @return JAN8 バーコードタイプ
	 */
	public static PmBarcodeType getJAN8() {
		return jan8;
	}

	/**
	 * interleaved 2 of 5を取得します。
	 * 
	 * @return interleaved 2 of 5 バーコードタイプ
	 */
	public static PmBarcodeType getITF() {
		return itf;
	}

	/**
	 * Matrix 2 of 5を取得します。
	 * 
	 * @return Matrix 2 of 5 バーコードタイプ
	 */
	public static PmBarcodeType getMatrix2of5() {
		return matrix2of5;
	}

	/**
	 * NEC 2 of 5を取得します。
	 * 
	 * @return NEC 2 of 5 バーコードタイプ
	 */
	public static PmBarcodeType getNEC2of5() {
		return nec2of5;
	}

	/**
	 * NW7を取得します。
	 * 
	 * @return NW7 バーコードタイプ
	 */
	public static PmBarcodeType getNW7() {
		return nw7;
	}

	/**
	 * Code39を取得します。
	 * 
	 * @return Code39 バーコードタイプ
	 */
	public static PmBarcodeType getCode39() {
		return code39;
	}

	/**
	 * Code128を取得します。
	 * 
	 * @return Code128 バーコードタイプ
	 */
	public static PmBarcodeType getCode128() {
		return code128;
	}

	/**
	 * UCC/EAN128を取得します。
	 * 
	 * @return UCC/EAN128 バーコードタイプ
	 */
	public static PmBarcodeType getUCCEAN128() {
		return uccean128;
	}

	/**
	 * Postを取得します。
	 * 
	 * @return Post バーコードタイプ
	 */
	public static PmBarcodeType getPost() {
		return post;
	}

	/**
	 * QRCodeを取得します。
	 * 
	 * @return QRCode バーコードタイプ
	 */
	public static PmBarcodeType getQRCode() {
		return qrCode;
	}

	/**
	 * Conviを取得します。
	 * 
	 * @return Convi バーコードタイプ
	 */
	public static PmBarcodeType getConvi() {
		return convi;
	}

	/**
	 * 名称.
	 */
	private String name;

	/**
	 * 表示名を取得します。
	 * 
	 * @return 名称
	 */
	public String getName() {
			return this.name;
		}

	/**
	 * コンストラクタ.
	 * 
	 * @param value 表示名
	 */
	private PmBarcodeType(String value) {
		 this.name = value;
		}

	/**
	 * バーコードタイプをオブジェクトに変換します。
	 * 該当するタイプがない場合でも例外を発生しません。
	 * @param value バーコードタイプの名前
	 * @return 名前に対応したバーコードタイプ
	 */
	public static PmBarcodeType fromString(String value) {
		// Null and unknown names fall back to Code128 instead of throwing.
		if (value == null) {
			return code128;
		}
		// Comparison is exact and case sensitive, and it does not follow the order of the fields.
		if (jan13.getName().compareTo(value) == 0) {
			return jan13;
		}
		if (jan8.getName().compareTo(value) == 0) {
			return jan8;
		}
		if (nw7.getName().compareTo(value) == 0) {
			return nw7;
		}
		if (code39.getName().compareTo(value) == 0) {
			return code39;
		}
		if (code128.getName().compareTo(value) == 0) {
			return code128;
		}
		if (uccean128.getName().compareTo(value) == 0) {
			return uccean128;
		}
		if (itf.getName().compareTo(value) == 0) {
			return itf;
		}
		if (matrix2of5.getName().compareTo(value) == 0) {
			return matrix2of5;
		}
		if (nec2of5.getName().compareTo(value) == 0) {
			return nec2of5;
		}
		if (post.getName().compareTo(value) == 0) {
			return post;
		}
		if (qrCode.getName().compareTo(value) == 0) {
			return qrCode;
		}
		if (convi.getName().compareTo(value) == 0) {
			return convi;
			}
		return code128;		
	}
}

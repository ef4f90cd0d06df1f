/*
 * Defines a fixed set of named barcode kinds. The private constructor means only the twelve static
 * instances exist, each reached through its getter. fromString maps an exact name to its instance
 * and falls back to the Code128 instance for null or unknown text. It therefore never returns
 * null, and callers can compare its results with ==.
 */
package pao.reports;

/**
 * <b>概要   :</b> バーコード種類のクラスです。<br>
 *
 */
final class PmBarcodeType {
    
    /**
     * 値「JAN13」の定数。
     */
    private static PmBarcodeType jan13 = new PmBarcodeType("JAN13");
    
    
    /**
     * 値「JAN8」の定数。
     */
    private static PmBarcodeType jan8 = new PmBarcodeType("JAN8");
    
    
    /**
     * 値「ITF」の定数。
     */
    private static PmBarcodeType itf = new PmBarcodeType("ITF");
    
    /**
     * 値「Matrix2of5」の定数。
     */
    private static PmBarcodeType matrix2of5 = new PmBarcodeType("Matrix2of5");
    
    /**
     * 値「NEC2of5」の定数。
     */
    private static PmBarcodeType nec2of5 = new PmBarcodeType("NEC2of5");
    
    /**
     * 値「NW7」の定数。
     */
    private static PmBarcodeType nw7 = new PmBarcodeType("NW7");
    
    /**
     * 値「Code39」の定数。
     */
    private static PmBarcodeType code39 = new PmBarcodeType("Code39");

    /**
     * 値「Code128」の定数。
     */
    private static PmBarcodeType code128 = new PmBarcodeType("Code128");
    
    /**
     * 値「UCCEAN128」の定数。
     */
    private static PmBarcodeType uccean128 = new PmBarcodeType("UCCEAN128");
    
    /**
     * 値「郵便カスタマバーコード」の定数。
     */
    private static PmBarcodeType post = new PmBarcodeType("郵便カスタマバーコード");

    /**
     * 値「QRCode」の定数。
     */
    private static PmBarcodeType qrCode = new PmBarcodeType("QRCode");

    /**
     * 値「コンビニバーコード」の定数。
     */
    private static PmBarcodeType convi = new PmBarcodeType("コンビニバーコード");

    /**
     * <b>概要   :</b> JAN13を取得します。<br>
     *
     * @return jAN13
     */
    public static PmBarcodeType getJAN13() {
        return jan13;
    }

    /**
     * <b>概要   :</b> JAN8を取得します。<br>
     *
     * @return jAN8
     */
    public static PmBarcodeType getJAN8() {
        return jan8;
    }

    /**
     * <b>概要   :</b> ITFを取得します。<br>
     *
     * @return ITF
     */
    public static PmBarcodeType getITF() {
        return itf;
    }

    /**
     * <b>概要   :</b> Matrix2of5を取得します。<br>
     *
     * @return matrix2of5
     */
    public static PmBarcodeType getMatrix2of5() {
        return matrix2of5;
    }

    /**
     * <b>概要   :</b> NEC2of5を取得します。<br>
     *
     * @return nEC2of5
     */
    public static PmBarcodeType getNEC2of5() {
        return nec2of5;
    }

    /**
     * <b>概要   :</b> NW-7を取得します。<br>
     *
     * @return NW-7
     */
    public static PmBarcodeType getNW7() {
        return nw7;
    }

    /**
     * <b>概要   :</b> CODE-39を取得します。<br>
     *
     * @return CODE-39
     */
    public static PmBarcodeType getCode39() {
        return code39;
    }
    
    /**
     * <b>概要   :</b> CODE-128を取得します。<br>
     *
     * @return CODE-128
     */
    public static PmBarcodeType getCode128() {
        return code128;
    }
    
    /**
     * <b>概要   :</b> UCCEAN128を取得します。<br>
     *
     * @return uccean128
     */
    public static PmBarcodeType getUCCEAN128() {
        return uccean128;
    }
    
    /**
     * <b>概要   :</b> 郵便カスタマバーコードを取得します。<br>
     *
     * @return post
     */
    public static PmBarcodeType getPost() {
        return post;
    }
    
    /**
     * <b>概要   :</b> QRCodeを取得します。<br>
     *
     * @return QRCode
     */
    public static PmBarcodeType getQRCode() {
        return qrCode;
    }
    
    /**
     * <b>概要   :</b> コンビニバーコードを取得します。<br>
     *
     * @return コンビニバーコード
     */
    public static PmBarcodeType getConvi() {
        return convi;
    }
    
    
    
    /**
     * The text fromString compares against. Two of the names are Japanese, and only that exact
     * text selects them.
     */
    private String name;

    /**
     * <b>概要   :</b> 名称。<br>
     *
     * @return 名称
     */
    public String getName() {
        return this.name;
    }


    /**
     * <b>概要   :</b> コンストラクタ。<br>
     *
     * @param value 名称
     */
    private PmBarcodeType(String value) {
        // Private, so no instances exist beyond the static constants.
        this.name = value;
    }

    /**
     * <b>概要   :</b> 文字列から、バーコード種類の定数に変換します。<br>
     *
     * @param value 名称
     * @return バーコード種類定数
     */
    public static PmBarcodeType fromString(String value) {
        // null selects Code128, the same result as an unrecognised name.
        if (value == null) {
            return PmBarcodeType.getCode128();
        }

        // compareTo returns zero only for identical strings, so matching is case-sensitive:
        // "jan13" or "JAN-13" falls through to Code128.
        if (PmBarcodeType.getJAN13().getName().compareTo(value) == 0) {
            return PmBarcodeType.getJAN13();
        }
        if (PmBarcodeType.getJAN8().getName().compareTo(value) == 0) {
            return PmBarcodeType.getJAN8();
        }
        if (PmBarcodeType.getNW7().getName().compareTo(value) == 0) {
            return PmBarcodeType.getNW7();
        }  
        if (PmBarcodeType.getCode39().getName().compareTo(value) == 0) {
            return PmBarcodeType.getCode39();
        }
        if (PmBarcodeType.getCode128().getName().compareTo(value) == 0) {
            return PmBarcodeType.getCode128();
        }
        if (PmBarcodeType.getUCCEAN128().getName().compareTo(value) == 0) {
            return PmBarcodeType.getUCCEAN128();
        }
        if (PmBarcodeType.getITF().getName().compareTo(value) == 0) {
            return PmBarcodeType.getITF();
        }
        if (PmBarcodeType.getMatrix2of5().getName().compareTo(value) == 0) {
            return PmBarcodeType.getMatrix2of5();
        }
        if (PmBarcodeType.getNEC2of5().getName().compareTo(value) == 0) {
            return PmBarcodeType.getNEC2of5();
        }
        // Matches only the exact Japanese name given to post, not a romanised spelling.
        if (PmBarcodeType.getPost().getName().compareTo(value) == 0) {
            return PmBarcodeType.getPost();
        }
        if (PmBarcodeType.getQRCode().getName().compareTo(value) == 0) {
            return PmBarcodeType.getQRCode();
        }
        if (PmBarcodeType.getConvi().getName().compareTo(value) == 0) {
            return PmBarcodeType.getConvi();
        }

        // Any text matching none of the twelve names ends here.
        return PmBarcodeType.getCode128();
    }
}

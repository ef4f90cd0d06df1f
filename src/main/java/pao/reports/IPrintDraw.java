package pao.reports;

/**
 * Package-private, so it is visible only inside pao.reports. Color in these signatures is not
 * java.awt.Color, which is not imported, so it resolves to Color in this package. All angles are
 * in degrees. drawImage, drawSquare and drawBarcode take long runs of floats and booleans. Callers
 * must keep the exact parameter order, since swapped arguments of the same type still compile. A
 * null lineAttr or maskMode in drawImage means no frame or no masking.
 */
interface IPrintDraw {
	
	/**
	 * ＜メソッド概要＞<br>
	 * 文字列を描画します。 <br>
	 * ＜引数詳細＞<br>
	 * @param text			印字する文字列
	 * @param fontAttr		フォント属性
	 * @param posX			Ｘ座標
	 * @param posY			Ｙ座標
	 * @param width			幅
	 * @param height		高さ
	 * @param align			文字列印字配置
	 * @param rotateAngle	回転角度 (degree)
	 */
	void drawString(String text, PmDefFontAttr fontAttr, float posX, float posY,
			float width, float height, PmAlignType align, float rotateAngle);

	/**
	 * ＜メソッド概要＞<br>
	 * 直線を描画します。＜引数詳細＞<br> 
	 * @param lineAttr	罫線属性
	 * @param startX	開始位置Ｘ座標
	 * @param startY	開始位置Ｙ座標
	 * @param endX		終了位置Ｘ座標
	 * @param endY		終了位置Ｙ座標
	 */
	void drawLine(PmDefLineAttr lineAttr, float startX, float startY, float endX, float endY);

	/**
	 * ＜メソッド概要＞<br>
	 * 四角形を描画します。＜引数詳細＞<br>
	 * @param lineAttr	罫線属性
	 * @param posX		Ｘ座標
	 * @param posY		Ｙ座標
	 * @param width		幅
	 * @param height	高さ
	 * @param angle		回転角 (degree)
	 */
	void drawRectangle(PmDefLineAttr lineAttr, float posX, float posY, float width, float height, float angle);

	/**
	 * ＜メソッド概要＞<br>
	 * 四角形を塗りつぶします。＜引数詳細＞<br>
	 * @param color			塗りつぶす色
	 * @param posX			Ｘ座標
	 * @param posY			Ｙ座標
	 * @param width			幅
	 * @param height		高さ
	 * @param rotateAngle	回転角 (degree)
	 */
	void fillRectangle(Color color, float posX, float posY, float width, float height, float rotateAngle);

	/**
	 * ＜メソッド概要＞<br>
	 * 楕円(まる)を描画します。＜引数詳細＞<br>
	 * @param lineAttr		罫線属性
	 * @param posX			Ｘ座標
	 * @param posY			Ｙ座標
	 * @param width			幅
	 * @param height		高さ
	 * @param rotateAngle	回転角 (degree)
	 */
	void drawEllipse(PmDefLineAttr lineAttr, float posX, float posY, float width, float height, float rotateAngle);
	
	/**
	 * ＜メソッド概要＞<br>
	 * 楕円(まる)を塗りつぶします。＜引数詳細＞<br>
	 * @param color			塗りつぶす色
	 * @param posX			Ｘ座標
	 * @param posY			Ｙ座標
	 * @param width			幅
	 * @param height		高さ
	 * @param rotateAngle	回転角 (degree)
	 */
	void fillEllipse(Color color, float posX, float posY, float width, float height, float rotateAngle);

	/**
	 * ＜メソッド概要＞<br>
	 * 角四系、角丸四角系を描画します。＜引数詳細＞<br>
	 * @param lineAttr		罫線属性
	 * @param posX			Ｘ座標
	 * @param posY			Ｙ座標
	 * @param width			幅
	 * @param height		高さ
	 * @param angle			回転角 (degree)
	 * @param ellipseReal	角丸の縦の長さ
	 * @param ellipseImg	角丸の横の長さ
	 * @param lt			左上の角の類型
	 * @param rt			右上の角の類型
	 * @param lb			左下の角の類型
	 * @param rb			右下の角の類型
	 */
	void drawSquare(PmDefLineAttr lineAttr, float posX, float posY, float width, float height, float angle,
			float ellipseReal, float ellipseImg, PmCornerType lt, PmCornerType rt,
			PmCornerType lb, PmCornerType rb);

	/**
	 * ＜メソッド概要＞<br>
	 * 角四系、角丸四角系を塗りつぶします。＜引数詳細＞<br> 
	 * @param color			塗りつぶす色
	 * @param posX			Ｘ座標
	 * @param posY			Ｙ座標
	 * @param width			幅
	 * @param height		高さ
	 * @param angle			回転角 (degree)
	 * @param ellipseReal	角丸の縦の長さ
	 * @param ellipseImg	角丸の横の長さ
	 * @param lt			左上の角の類型
	 * @param rt			右上の角の類型
	 * @param lb			左下の角の類型
	 * @param rb			右下の角の類型
	 */
	void fillSquare(Color color, float posX, float posY, float width, float height, float angle,
			float ellipseReal, float ellipseImg, PmCornerType lt, PmCornerType rt,
			PmCornerType lb, PmCornerType rb);

	/**
	 * ＜メソッド概要＞<br>
	 * 画像を描画します。＜引数詳細＞<br>
	 * @param image			画像データ
	 * @param posX			Ｘ座標
	 * @param posY			Ｙ座標
	 * @param width			幅
	 * @param height		高さ
	 * @param rotateAngle	回転角
	 * @param align			位置合わせ定義
	 * @param imgSizeType	画像サイズの扱い
	 * @param lineAttr		枠線情報<br>
	 * 						nullの場合は枠線なし
	 * @param maskMode		マスクする色
	 * 						nullの場合はマスクなし
	 */
	void drawImage(byte[] image, float posX, float posY,
			float width, float height, float rotateAngle, PmImgAlignType align,
			PmImageSizeType imgSizeType, PmDefLineAttr lineAttr, Color maskMode);

	/**
	 * ＜メソッド概要＞<br>
	 * バーコードを描画します。＜引数詳細＞<br>
	 * @param posX				X座標
	 * @param posY				Y座標
	 * @param width				幅
	 * @param height			高さ
	 * @param rotateAngle		回転角
	 * @param barcodeType		バーコードの種類
	 * @param code				印字コード
	 * @param textWrite			テキストを印字するか
	 * @param textKintou		テキストを均等印字するか
	 * @param checkDigitDisp	チェックディジットを印字するか
	 * @param delicate			微妙な印字
	 * @param minLineWidth		最小線幅（UPCについては数字を指定。UPC-A:7～11 UPC-E:6～11）
	 * @param checkDigit		チェックディジット（UPCを指定する場合にのみ使用。）
	 * @param izuru				どの部分を出力するか（ＤＪＩについてのみ有効）
	 * @param fontAttr			フォント属性
	 */
	void drawBarcode(float posX, float posY, float width, float height, float rotateAngle,
			PmBarcodeType barcodeType, String code, boolean textWrite, boolean textKintou,
			boolean checkDigitDisp, boolean delicate, float minLineWidth, int checkDigit, 
			String izuru, PmDefFontAttr fontAttr);
}

package pao.reports;

import java.awt.Font;

/**
 * Common contract for the barcode drawers. The PDF implementations rotate their PDF contents by
 * getRotateAngle() around (x, y + height), converted to points. They then draw without further
 * rotation and rotate back by the negative angle. drawDelicate takes a minimum line width where
 * the other overloads take a total width.
 */
public interface IBarcodeDraw {

	/**
	 * 文字出力の有無を取得します。
	 * @return true:文字出力する、false:文字出力しない
	 */
	boolean getTextWrite();

	/**
	 * 文字出力の有無を設定します。
	 * @param value true:文字出力する、false:文字出力しない
	 */
	void setTextWrite(boolean value);

	/**
	 * 文字出力時の間隔を開ける指定の有無を取得します。
	 * @return true:間隔を開ける、false:間隔を開けない
	 */
	boolean getTextKintou();

	/**
	 * 文字出力時の間隔を開ける指定の有無を設定します。
	 * @param value true:間隔を開ける、false:間隔を開けない
	 */
	void setTextKintou(boolean value);

	/**
	 * 文字出力時のフォントを取得します。
	 * @return フォント
	 */
	Font getTextFont();

	/**
	 * 文字出力時のフォントを設定します。
	 * @param value 設定するフォント
	 */
	void setTextFont(Font value);

	/**
	 * 文字出力時のフォント属性を取得します。
	 * @return フォント属性
	 */
	PmDefFontAttr getTextFontAttr();
	/**
	 * 文字出力時のフォント属性を設定します。
	 * @param value フォント属性
	 */
	void setTextFontAttr(PmDefFontAttr value);

	/**
	 * 回転角を取得します。
	 * @return 回転角
	 */
	float getRotateAngle();

	/**
	 * 回転角を設定します。
	 * @param value 回転角
	 */
	void setRotateAngle(float value);
	
	/**
	 * <pre>
	 * バーコードの描画
	 * 最小描画サイズ = 1dot
	 * ※ Graphicsの不可視座標は左上を起点とする。
	 *    文字出力位置設定に使用する画像ピクセル幅を求める際に
	 *    Graphicsを使うためLTを基準点とする。
	 * </pre>
	 * @param code	バーコードパターン
	 */
	void draw(String code);

	/**
	 * <pre>
	 * バーコードの描画
	 * 最小描画サイズ = 1dot
	 * ※ Graphicsの不可視座標は左上を起点とする。
	 *    文字出力位置設定に使用する画像ピクセル幅を求める際に
	 *    Graphicsを使うためLTを基準点とする。
	 * </pre>
	 * @param code		バーコードパターン
	 * @param x			印字位置（X座標[mm]）
	 * @param y			印字位置（Y座標[mm]）
	 * @param width		印字幅
	 * @param height	印字高
	 */
	void draw(String code, float x, float y, float width, float height);

	/**
	 * 最小描画サイズを引き伸ばしモードにより変換
	 * @param code			バーコードパターン
	 * @param x				印字位置（X座標[mm]）
	 * @param y				印字位置（Y座標[mm]）
	 * @param minLineWidth	最小描画サイズ
	 * @param height		印字高
	 */
	void drawDelicate(String code, float x, float y, float minLineWidth, float height);

	/**
	 * 引き伸ばしモードにより変換
	 * @param code		バーコードパターン
	 * @param x			印字位置（X座標[mm]）
	 * @param y			印字位置（Y座標[mm]）
	 * @param width		印字幅
	 * @param height	印字高
	 */
	void drawDirect(String code, float x, float y, float width, float height);
	
}

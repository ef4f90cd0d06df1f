package pao.reports;

/**
 * The value is the position index from 0 to 3, and the name is the short code that fromString
 * matches.
 */
final class PmCornerPos {

	/**
	 * 左上.
	 */
	private static PmCornerPos tL = new PmCornerPos(0, "TL");

	/**
	 * 右上.
	 */
	private static PmCornerPos tR = new PmCornerPos(1, "TR");

	/**
	 * 左下.
	 */
	private static PmCornerPos bL = new PmCornerPos(2, "BL");

	/**
	 * 右下.
	 */
	private static PmCornerPos bR = new PmCornerPos(3, "BR");

	/**
	 * 位置.
	 */
	private int value;
	
	/**
	 * 左上を取得します。
	 * 
	 * @return 左上
	 */
	public static PmCornerPos getTL() {
		return tL;
	}
	
	/**
	 * 右上を取得します。
	 * 
	 * @return 右上
	 */
	public static PmCornerPos getTR() {
		return tR;
	}
	
	/**
	 * 左下を取得します。
	 * 
	 * @return 左下
	 */
	public static PmCornerPos getBL() {
		return bL;
	}

	/**
	 * 右下を取得します。
	 * 
	 * @return 右下
	 */
	public static PmCornerPos getBR() {
		return bR;
	}
	
	/**
	 * 位置を取得します。
	 * 
	 * @return 位置
	 */
	int getValue() {
		return this.value;
	}

	/**
	 * 名称.
	 */
	private String name;

	/**
	 * 名称を取得します。
	 * 
	 * @return 名称
	 */
	String getName() {
		return this.name;
	}
	
	/**
	 * コーナー位置を表現します。
	 * 
	 * @param value 値
	 * @param name 名称
	 */
	private PmCornerPos(int value, String name) {
		this.value=value;
		this.name=name;
	}

	/**
	 * 文字列値からPmCornerPosを取得します。
	 * 一致しない場合は左上を返します。
	 * 
	 * @param name 名称
	 * @return コーナー位置
	 */
	static PmCornerPos fromString(String name){
		// Unlike the other fromString methods there is no null check here, so null throws from
		// compareTo.
		if (tL.getName().compareTo(name) == 0) {
			return tL;
		}
		if (tR.getName().compareTo(name) == 0) {
			return tR;
		}
		if (bL.getName().compareTo(name) == 0) {
			return bL;
		}
		if (bR.getName().compareTo(name) == 0) {
			return bR;
		}
		// An unknown name gives top left.
		return tL;
	}

}

package pao.reports;

final class PmCornerType {
	
	/**
	 * 角.
	 */
	private static PmCornerType angle =
		new PmCornerType("Angle");

	/**
	 * 丸.
	 */
	private static PmCornerType round =
		new PmCornerType("Round");
	
	/**
	 * 角を取得します。
	 * 
	 * @return 角
	 */
	public static PmCornerType getAngle() {
		return angle;
	}
	
	/**
	 * 丸を取得します。
	 * 
	 * @return 丸
	 */
	public static PmCornerType getRound() {
		return round;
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
	 * 角丸のコーナーを表現します。
	 * 
	 * @param value 名称
	 */
	private PmCornerType(String value) {
		name=value;
	}

	/**
	 * 文字列値からPmCornerTypeを取得します。
	 * 一致しない場合は角を返します。
	 * 
	 * @param name 名称
	 * @return コーナータイプ
	 */
	static PmCornerType fromString(String name){
		// A null name throws from compareTo, and an unknown one gives angle.
		if (angle.getName().compareTo(name) == 0) {
			return angle;
		}
		if (round.getName().compareTo(name) == 0) {
			return round;
		}
		return angle;
	}
	
}

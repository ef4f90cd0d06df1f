package pao.reports;

/**
 * 型変換クラス.
 */
class PmAttrConverter {

	/**
	 * StringからFloatを取り出します。
	 * 
	 * @param value 値のString
	 * @return 値
	 * 
	 */
	public static float toAngle(String value) {
		// Null gives 0; text that is not a number throws NumberFormatException.
		if (value == null) {
			return 0;
		}
		// It is parsed as a double and then narrowed to float, so precision beyond float is lost.
		return (float)Double.parseDouble(value);
	}

	/**
	 * StringからFloatを取り出します。
	 * 
	 * @param value 値のString
	 * @return 値
	 * 
	 */
	public static float toFloat(String value) {
		if (value == null) {
			return 0;
		}
		return (float)Double.parseDouble(value);
	}

	/**
	 * Stringからintを取り出します。
	 * 
	 * @param value 値のString
	 * @return 値
	 */
	public static int toCharAngle(String value) {
		if (value == null) {
			return 0;
		}
		// Only plain integers are accepted; "1.5" throws.
		return Integer.parseInt(value);
	}

	/**
	 * Stringからintを取り出します。
	 * 
	 * @param value 値のString
	 * @return 値
	 */
	public static int toInt(String value) {
		if (value == null) {
			return 0;
		}
		return Integer.parseInt(value);
	}

	/**
	 * Stringからbooleanを取り出します。
	 * 
	 * @param value 値のString
	 * @return 値
	 */
	public static boolean toBoolean(String value) {
		if (value == null) {
			return false;
		}
		// Anything other than "true" in any case gives false.
		return Boolean.parseBoolean(value);
	}
}

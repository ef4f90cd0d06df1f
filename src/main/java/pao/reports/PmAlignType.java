package pao.reports;

/**
 * Fixed instances are used instead of an enum, so compare them by reference; the StringAlignment
 * argument is not kept.
 */
final class PmAlignType {

	/**
	 * 左寄せ
	 */
	private static PmAlignType left =
		new PmAlignType("Left",StringAlignment.getLeft());

	/**
	 * 中央寄せ
	 */
	private static PmAlignType center =
		new PmAlignType("Center",StringAlignment.getCenter());

	/**
	 * 右寄せ
	 */
	private static PmAlignType right =
			new PmAlignType("Right",StringAlignment.getRight());
	
	/**
	 * 名称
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
	 * 左寄せを取得します。
	 * 
	 * @return 左寄せ
	 */
	public static PmAlignType getLeft() {
		return left;
	}

	/**
	 * 中央寄せを取得します。
	 * 
	 * @return 中央寄せ
	 */
	public static PmAlignType getCenter() {
		return center;
	}

	/**
	 * 右寄せを取得します。
	 * 
	 * @return 右寄せ
	 */
	public static PmAlignType getRight() {
		return right;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param value 名称
	 * @param sa StringAlignment
	 */
	private PmAlignType(String value, StringAlignment sa) {
		this.name = value;
	}

	/**
	 * 文字列値からPmAlignTypeを取得します。
	 * 一致しない場合は左寄せ値を返します。
	 * 
	 * @param name 名称
	 * @return 整列タイプ
	 */
	static PmAlignType fromString(String name){
		// Null and any name that does not match fall back to left.
		if (name == null) {
			return left;
		}
		// Matching is exact and case sensitive, so "left" gives left only because it falls through
		// to the default.
		if (left.getName().compareTo(name) == 0) {
			return left;
		}
		if (center.getName().compareTo(name) == 0) {
			return center;
		}
		if (right.getName().compareTo(name) == 0) {
			return right;
		}
		return left;
	}
}

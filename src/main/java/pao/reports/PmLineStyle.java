/*
 * Fixed set of five line styles, each a singleton pairing a name with a DashStyle from DashStyle's
 * factory methods; fromString turns a stored name into a style, and getDashStyle hands the pattern
 * on to drawing code.
 */
package pao.reports;

/**
 * 線種オブジェクト
 */
final class PmLineStyle
{
	/* 種別名 */
	private String name;

	/**
	 * Get:種別名 Readonly
	 */
	public String getName()
	{
		return name;
	}

	/* 線種 */
	private DashStyle ds;

	/**
	 * Get:線種 Readonly
	 */
	public DashStyle getDashStyle()
	{
		return ds;
	}

	/* 実線 */
	private static PmLineStyle solid = new PmLineStyle("Solid", DashStyle.getSolid());

	/**
	 * Get:実線
	 */
	public static PmLineStyle getSolid()
	{
		return solid;
	}

	/* 点線 */
	private static PmLineStyle dot = new PmLineStyle("Dot", DashStyle.getDot());

	/**
	 * Get:点線
	 */
	public static PmLineStyle getDot()
	{
		return dot;
	}

	/* 破線 */
	private static PmLineStyle dash = new PmLineStyle("Dash", DashStyle.getDash());

	/**
	 * Get:破線
	 */
	public static PmLineStyle getDash()
	{
		return dash;
	}

	/* 一点鎖線 */
	private static PmLineStyle dashDot = new PmLineStyle("DashDot", DashStyle.getDashDot());

	/**
	 * Get:一点鎖線
	 */
	public static PmLineStyle getDashDot()
	{
		return dashDot;
	}

	/* 二点鎖線 */
	private static PmLineStyle dashDotDot = new PmLineStyle("DashDotDot", DashStyle.getDashDotDot());

	/**
	 * Get:二点鎖線
	 */
	public static PmLineStyle getDashDotDot()
	{
		return dashDotDot;
	}

	/**
	 * Private, so only the five statics exist and styles may be compared by reference.
	 */
	private PmLineStyle(String name, DashStyle dashStyle)
	{
		this.name = name;
		ds = dashStyle;
	}

	/**
	 * 文字列から、線種を生成します
	 *
	 * [パラメータ]
	 *    value: (in) 線種名。
	 *
	 * [戻り値]
	 *    線種
	 */
	public static PmLineStyle fromString(String value)
	{
		// Names match exactly and case-sensitively; null or an unknown name such as "dotted" falls
		// back to solid, so the result is never null.
		if (value == null)
			return PmLineStyle.solid;
		else if (PmLineStyle.solid.getName().compareTo(value) == 0) return PmLineStyle.solid;
		else if (PmLineStyle.dot.getName().compareTo(value) == 0) return PmLineStyle.dot;
		else if (PmLineStyle.dash.getName().compareTo(value) == 0) return PmLineStyle.dash;
		else if (PmLineStyle.dashDot.getName().compareTo(value) == 0) return PmLineStyle.dashDot;
		else if (PmLineStyle.dashDotDot.getName().compareTo(value) == 0) return PmLineStyle.dashDotDot;

		// デフォルト
		return PmLineStyle.solid;
	}
}

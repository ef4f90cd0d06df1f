/*
 * Fixed set of five image placements, four corners and center, each a singleton holding a short
 * code and a long name. fromString resolves a name to one of them, defaulting to leftTop, so
 * callers always get a non-null placement and can compare by reference.
 */
package pao.reports;

final class PmImgAlignType
{

	/**
	 * get:左 Top
	 */
	public static PmImgAlignType getLeftTop()
	{
		return leftTop;
	}

	/* 左 Top */
	private static PmImgAlignType leftTop = new PmImgAlignType("LT", "LeftTop");

	/**
	 * get:右 Top
	 */
	public static PmImgAlignType getRightTop()
	{
		return rightTop;
	}

	/* 右 Top */
	private static PmImgAlignType rightTop = new PmImgAlignType("RT", "RightTop");

	/**
	 * get:センター
	 */
	public static PmImgAlignType getCenter()
	{
		return center;
	}

	/* センター */
	private static PmImgAlignType center = new PmImgAlignType("Center", "Center");

	/**
	 * get:左 Bottom
	 */
	public static PmImgAlignType getLeftBottom()
	{
		return leftBottom;
	}

	/* 左 Bottom */
	private static PmImgAlignType leftBottom = new PmImgAlignType("LB", "LeftBottom");

	/**
	 * get:右 Bottom
	 */
	public static PmImgAlignType getRightBottom()
	{
		return rightBottom;
	}

	/* 右 Bottom */
	private static PmImgAlignType rightBottom = new PmImgAlignType("RB", "RightBottom");

	/**
	 * get:短い文字列表現
	 */
	public String getShortName()
	{
		return shortName;
	}

	/**
	 * 短い文字列表現
	 */
	private String shortName;

	/**
	 * 取得:長い文字列表現
	 */
	public String getLongName()
	{
		return longName;
	}

	/**
	 * 長い文字列表現
	 */
	private String longName;

	/**
	 * Private, so the five static fields are the only instances.
	 */
	private PmImgAlignType(String shortname, String longname)
	{
		shortName = shortname;
		longName = longname;
	}

	/**
	 *    画像の配置を取得する
	 *
	 *	[パラメータ]
	 *			name : (in) イメージ配置名
	 *
	 *	[戻り値]
	 *          画像配置タイプ (null->左Top)
	 *
	 */
	public static PmImgAlignType fromString(String name)
	{
		// Each test compares name with the short code on both sides of the or, so only codes like
		// "RT" match; a long name such as "RightTop" matches nothing and, like null or unknown
		// input, yields leftTop. Comparison is case-sensitive.
		if (name == null)
			return leftTop;
		else if (leftTop.getShortName().compareTo(name) == 0 || leftTop.getShortName().compareTo(name) == 0)
			return leftTop;
		else if (rightTop.getShortName().compareTo(name) == 0 || rightTop.getShortName().compareTo(name) == 0)
			return rightTop;
		else if (center.getShortName().compareTo(name) == 0 || center.getShortName().compareTo(name) == 0)
			return center;
		else if (leftBottom.getShortName().compareTo(name) == 0 || leftBottom.getShortName().compareTo(name) == 0)
			return leftBottom;
		else if (rightBottom.getShortName().compareTo(name) == 0 || rightBottom.getShortName().compareTo(name) == 0)
			return rightBottom;

		return leftTop;
	}
}

/*
 * Fixed set of four image flip modes, none, left-right, top-bottom and both, each a singleton with
 * a short code and a long name; fromString resolves a name to one, defaulting to noRev so the
 * result is never null.
 */
package pao.reports;

final class PmImgRevType
{

	/**
	 * 取得:反転なし
	 */
	public static PmImgRevType getNoRev()
	{
		return noRev;
	}

	/* 反転なし */
	private static PmImgRevType noRev = new PmImgRevType("NoRev", "NoRev");

	/**
	 * 取得:左右
	 */
	public static PmImgRevType getLR()
	{
		return lR;
	}

	/* 左右 */
	private static PmImgRevType lR = new PmImgRevType("LR", "LeftRight");

	/**
	 * 取得:上下
	 */
	public static PmImgRevType getTB()
	{
		return tB;
	}

	/* 上下 */
	private static PmImgRevType tB = new PmImgRevType("TB", "TopBottom");

	/**
	* 取得:上下、左右反転
	*/
	public static PmImgRevType getTBLR()
	{
		return tBLR;
	}

	/* 上下、左右反転 */
	private static PmImgRevType tBLR = new PmImgRevType("TBLR", "TopBottomLeftRight");

	/**
	 * 取得:短い文字列表現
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
	 * Private, keeping the four statics the only instances.
	 */
	private PmImgRevType(String shortname, String longname)
	{
		shortName = shortname;
		longName = longname;
	}

	/**
	 *    画像の反転方法を取得する
	 *
	 *	[パラメータ]
	 *          name : (in) 反転名
	 *
	 *	[戻り値]
	 *          画像反転タイプ (null->反転なし)
	 *
	 */
	public static PmImgRevType fromString(String name)
	{
		// Only short codes match, since both operands of each or are the same; "TBLR" gives tBLR,
		// but "TopBottomLeftRight", null or unknown input gives noRev. The order of the tests does
		// not matter because the matches are exact and case-sensitive.
		if (name == null)
			return PmImgRevType.noRev;
		else if (PmImgRevType.lR.getShortName().compareTo(name) == 0 || PmImgRevType.lR.getShortName().compareTo(name) == 0)
			return PmImgRevType.lR;
		else if (PmImgRevType.tB.getShortName().compareTo(name) == 0 || PmImgRevType.tB.getShortName().compareTo(name) == 0)
			return PmImgRevType.tB;
		else if (PmImgRevType.tBLR.getShortName().compareTo(name) == 0 || PmImgRevType.tBLR.getShortName().compareTo(name) == 0)
			return PmImgRevType.tBLR;
		else if (PmImgRevType.noRev.getShortName().compareTo(name) == 0 || PmImgRevType.noRev.getShortName().compareTo(name) == 0)
			return PmImgRevType.noRev;

		// 該当なしの場合
		return PmImgRevType.noRev;
	}
}

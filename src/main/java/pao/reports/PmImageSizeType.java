/*
 * Fixed set of three image resize modes, Clip, Stretch and Zoom, each a shared singleton carrying
 * its name; fromString maps a name back to its singleton.
 */
package pao.reports;

final class PmImageSizeType
{

	/**
	 * Get:クリップ
	 */
	public static PmImageSizeType getClip()
	{
		return clip;
	}

	/* クリップ */
	private static PmImageSizeType clip = new PmImageSizeType("Clip");

	/**
	 * Get:ストレッチ
	 */
	public static PmImageSizeType getStretch()
	{
		return stretch;
	}

	/* ストレッチ */
	private static PmImageSizeType stretch = new PmImageSizeType("Stretch");

	/**
	 * Get:ズーム
	 */
	public static PmImageSizeType getZoom()
	{
		return zoom;
	}

	/* ズーム */
	private static PmImageSizeType zoom = new PmImageSizeType("Zoom");

	/**
	 * Get:文字列表現
	 */
	public String getName()
	{
		return name;
	}

	/* 文字列表現 */
	private String name;

	/**
	 * Private, so the three statics are the only instances and callers may compare them by
	 * reference.
	 */
	private PmImageSizeType(String name)
	{
		this.name = name;
	}

	/**
	 *    画像のサイズ変更方法を取得する
	 *
	 *	[パラメータ]
	 *          name : (in) クリップ or ストレッチ or ズーム (null->ズーム)
	 *
	 *	[戻り値]
	 *          画像サイズタイプ
	 *
	 */
	public static PmImageSizeType fromString(String name)
	{
		// Matching is exact and case-sensitive; null and any unknown name, such as "clip", fall
		// back to zoom.
		if (name == null)
			return zoom;
		else if (clip.getName().compareTo(name) == 0)
			return clip;
		else if (stretch.getName().compareTo(name) == 0)
			return stretch;
		else if (zoom.getName().compareTo(name) == 0)
			return zoom;

		return zoom;
	}
}

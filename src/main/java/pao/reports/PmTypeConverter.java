/*
 * Converts color names to Color objects, returning the given default for null.
 */
package pao.reports;

final class PmTypeConverter
{
	public static Color toColor(String value, Color defaultColor)
	{
		if (value == null)
			return defaultColor;

		return new Color(value);
	}

	public static String toString(Color value)
	{
		return value.toString();
	}
}

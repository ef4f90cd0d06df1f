package pao.reports;

/**
 * Helpers shared by the definition objects.
 */
final class PmDefUtil {
	/**
	 * Rounds value to the nearest multiple of unit, e.g. 29.96 with unit 0.1 gives 30.0.
	 */
	static float nearVal(float value, float unit) {
		// Math.round(float) returns an int, so quotients beyond int range are clamped.
		return Math.round(value / unit) * unit;
	}
}

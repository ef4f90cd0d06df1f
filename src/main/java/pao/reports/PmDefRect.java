/*
 * Adds width, height and a tilt angle to the base element, for use by rectangular subclasses.
 */
package pao.reports;

class PmDefRect extends PmDefObject {
	// ------------------------------------------------------------------------------------------------------------------------
	// 生の値を持つもの
	float getWidth() { return this.width; }
	void setWidth(float value) { this.width = value; }
	private float width = 0.0f;
	float getHeight() { return this.height; }
	void setHeight(float value) { height = value; }
	private float height = 0.0f;

	// 傾き角度
	float getAngle() { float tmpResult = -PmDefUtil.nearVal(angle, 0.1f); if (tmpResult == 0.0f) return 0.0f; else return tmpResult; }
	/**
	 * The angle is stored negated, and any value of 180 or more, or -180 or less, becomes -180;
	 * for example, 30 is stored as -30 and 200 as -180.
	 */
	void setAngle(float value) { angle = -value; if (value >= 180.0f) angle = -180.0f; if (value <= -180.0f) angle = -180.0f; }
	private float angle = 0.0f;					// 傾け具合

	// ------------------------------------------------------------------------------------------------------------------------
	protected PmDefRect(PmDefType type) {
		super(type);
	}
}

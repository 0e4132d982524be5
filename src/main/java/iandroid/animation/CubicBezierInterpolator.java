package iandroid.animation;

import android.view.animation.Interpolator;

/**
 * An interpolator that follows a cubic curve defined by its start slope, end slope,
 * end value and duration.
 */
public class CubicBezierInterpolator implements Interpolator {
	/**
	 * In scaled time t the curve is f(t) = cubicCoeff*t^3 + quadraticCoeff*t^2 + startValue*t, so
	 * f(0) is always 0.
	 */
	private float startValue;
	private float duration;
	private float quadraticCoeff;
	private float cubicCoeff;
	private float endValue;
	private float overshoot = 1;

	/**
	 * Initializes a new instance of the {@link CubicBezierInterpolator} class.
	 */
	public CubicBezierInterpolator() {
	}
	/**
	 * Initializes a new instance of the {@link CubicBezierInterpolator} class
	 * with the specified curve parameters.
	 * @param startValue The slope at the start of the curve.
	 * @param endSlope The slope at the end of the curve.
	 * @param endValue The value reached at the end of the curve.
	 * @param duration The length of the curve; the input is scaled by it.
	 */
	public CubicBezierInterpolator(float startValue, float endSlope, float endValue, float duration) {
		setCurve(startValue, endSlope, endValue, duration);
	}

	/**
	 * Sets the curve parameters. The coefficients are only updated when the duration is not zero.
	 * @param startValue The slope at the start of the curve.
	 * @param endSlope The slope at the end of the curve.
	 * @param endValue The value reached at the end of the curve.
	 * @param duration The length of the curve; the input is scaled by it.
	 */
	public void setCurve(float startValue, float endSlope, float endValue, float duration) {
		this.endValue = endValue;
		this.duration = duration;
		// With zero duration the coefficients and startValue keep their old values, and
		// getInterpolation then returns its input unchanged.
		if (this.duration != 0) {
			this.startValue = startValue;
			// Chosen so that f(duration) = endValue and f'(duration) = endSlope. Example:
			// startValue 0, endSlope 0, endValue 1 and duration 1 give quadraticCoeff 3 and
			// cubicCoeff -2, so f(0.5) = 0.5.
			quadraticCoeff = (3 * this.endValue / this.duration - endSlope - 2 * startValue) / this.duration;
			cubicCoeff = ((this.endValue / this.duration - this.startValue) / this.duration - quadraticCoeff) / this.duration;
		}
	}

	@Override
	public float getInterpolation(float input) {
		// Guards the divisions below. A default-constructed instance has duration 0, so it returns
		// its input unchanged.
		if (duration == 0 || endValue == 0)
			return input;
		// Returns exactly 1 at the end instead of a float that could differ slightly.
		if (input == 1)
			return 1;
		float time = input * duration;
		float cubicTime = time * ((cubicCoeff * time + quadraticCoeff) * time + startValue);
		// Scales the result so the curve ends at 1 whatever endValue is.
		cubicTime /= endValue;
		if (overshoot == 1 || cubicTime <= 1)
			return cubicTime;
		return (cubicTime -= 1) * overshoot + 1;
	}
}

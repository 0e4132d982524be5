package iandroid.animation;

import java.util.ArrayList;

/**
 * Animates one or more floats in parallel; value i runs from startValues[i] to endValues[i].
 */
public class FloatAnimator extends BaseAnimator {
	private float[] startValues;
	private float[] endValues;
	private float[] values;
	private ArrayList<FloatUpdateListener> listeners;

	/**
	 * Constructs and returns a FloatAnimator that animates between the specified values.
	 */
	public static FloatAnimator ofFloat(float... keyValues) {
		// Arguments are start/end pairs. For example, ofFloat(0, 1, 10, 20) animates two values,
		// which are 0.5 and 15 at fraction 0.5.
		if (keyValues.length % 2 != 0) {
			throw new IllegalArgumentException();
		}
		int count = keyValues.length / 2;
		FloatAnimator a = new FloatAnimator();
		a.startValues = new float[count];
		a.endValues = new float[count];
		a.values = new float[count];
		for (int i = 0; i < count; ++i) {
			a.startValues[i] = keyValues[i * 2];
			a.endValues[i] = keyValues[i * 2 + 1];
		}
		return a;
	}
	/**
	 * Constructs and returns a FloatAnimator that animates a single value between start and
	 * end values.
	 */
	public static <T> FloatAnimator ofFloatProperty(T target, com.nineoldandroids.util.FloatProperty<T> property, float startValue, float endValue) {
		FloatAnimator a = ofFloat(startValue, endValue);
		a.addUpdateListener(new FloatPropertyUpdater(property, target));
		return a;
	}
	/**
	 * Constructs and returns a FloatAnimator that animates the property of each keyframe
	 * on the target.
	 */
	@SafeVarargs
	public static <T> FloatAnimator ofKeyframes(T target, Keyframe<T>... values) {
		int count = values.length;
		FloatAnimator a = new FloatAnimator();
		float[] startValues = new float[count];
		float[] endValues = new float[count];
		for (int i = 0; i < count; ++i) {
			startValues[i] = values[i].startValue;
			endValues[i] = values[i].endValue;
		}
		a.startValues = startValues;
		a.endValues = endValues;
		a.values = new float[count];
		// The updater reads values by index, so keyframe i drives values[i].
		a.addUpdateListener(new FloatKeyframesUpdater(count, values, target));
		return a;
	}

	private FloatAnimator() {
	}

	@Override
	protected void applyFraction(float fraction) {
		int count = values.length;
		boolean valueChanged = false;
		for (int i = 0; i < count; i++) {
			float startValue = startValues[i];
			// A fraction outside 0..1 from an interpolator extrapolates past the end values.
			float value = startValue + (endValues[i] - startValue) * fraction;
			if (values[i] != value) {
				values[i] = value;
				valueChanged = true;
			}
		}
		// Listeners run once per frame and only when some value changed. The size is read once, so
		// a listener added during the callbacks first runs on the next frame.
		if (valueChanged && listeners != null) {
			int size = listeners.size();
			for (int i = 0; i < size; i++) {
				listeners.get(i).onAnimationUpdate(this);
			}
		}
	}
	/**
	 * Gets the current value being animated.
	 */
	public float getValue() {
		// Needs at least one pair; an animator made with no pairs throws here.
		return values[0];
	}
	/**
	 * Gets the value at the specified {@code index} of the value array.
	 */
	public float getValueAt(int index) {
		return values[index];
	}

	/**
	 * Adds a listener to the set of listeners that are sent update events
	 * through the life of an animation.
	 */
	public void addUpdateListener(FloatUpdateListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<>();
		}
		listeners.add(listener);
	}
}

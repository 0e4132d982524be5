/*
 * Animates one or more int values between start and end pairs, rounding each step, and notifies
 * its update listeners only when a frame changes some value. The property factories attach an
 * IntPropertyUpdater so that the first value is written into a target property.
 */
package iandroid.animation;

import java.util.ArrayList;

public class IntAnimator extends BaseAnimator {
	private int[] startValues;
	private int[] endValues;
	private int[] values;
	private ArrayList<IntUpdateListener> listeners;

	/**
	 * Arguments are interleaved start and end pairs: ofInt(0, 10, 5, 15) animates two values, 0 to
	 * 10 and 5 to 15, and an odd count throws.
	 */
	public static IntAnimator ofInt(int... keyValues) {
		if (keyValues.length % 2 != 0) {
			throw new IllegalArgumentException();
		}
		int count = keyValues.length / 2;
		IntAnimator a = new IntAnimator();
		a.startValues = new int[count];
		a.endValues = new int[count];
		a.values = new int[count];
		for (int i = 0; i < count; ++i) {
			a.startValues[i] = keyValues[i * 2];
			a.endValues[i] = keyValues[i * 2 + 1];
		}
		return a;
	}
	public static <T> IntAnimator ofIntProperty(T target, com.nineoldandroids.util.IntProperty<T> property, int endValue) {
		// The start value is read from the target when the animator is created, not when start()
		// is called.
		int startValue = property.get(target);
		return ofIntPropertyRange(target, property, startValue, endValue);
	}
	public static <T> IntAnimator ofIntPropertyRange(T target, com.nineoldandroids.util.IntProperty<T> property, int startValue, int endValue) {
		IntAnimator a = ofInt(startValue, endValue);
		a.addUpdateListener(new IntPropertyUpdater(property, target));
		return a;
	}
	private IntAnimator() {
	}

	@Override
	protected void applyFraction(float fraction) {
		int count = values.length;
		boolean valueChanged = false;
		for (int i = 0; i < count; i++) {
			int startValue = startValues[i];
			// Example: start 0, end 10 and fraction 0.25 give Math.round(2.5f) = 3.
			int value = startValue + Math.round((endValues[i] - startValue) * fraction);
			if (values[i] != value) {
				values[i] = value;
				valueChanged = true;
			}
		}
		if (valueChanged && listeners != null) {
			int size = listeners.size();
			for (int i = 0; i < size; i++) {
				listeners.get(i).onAnimationUpdate(this);
			}
		}
	}

	public int getValue() {
		return values[0];
	}

	/**
	 * Adds a listener to the set of listeners that are sent update events
	 * through the life of an animation.
	 */
	public void addUpdateListener(IntUpdateListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<>();
		}
		listeners.add(listener);
	}
}

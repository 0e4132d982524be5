/*
 * Writes animated value i to the property of keyframe i on one shared target after each changing
 * frame, so a single FloatAnimator drives several properties.
 */
package iandroid.animation;

final class FloatKeyframesUpdater implements FloatUpdateListener {
	final int valuesCount;
	final Keyframe[] values;
	final Object target;

	FloatKeyframesUpdater(int valuesCount, Keyframe[] values, Object target) {
		this.valuesCount = valuesCount;
		this.values = values;
		this.target = target;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onAnimationUpdate(FloatAnimator animation) {
		for (int i = 0; i < valuesCount; i++) {
			values[i].property.setValue(target, animation.getValueAt(i));
		}
	}
}

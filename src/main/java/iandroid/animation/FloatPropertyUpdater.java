/*
 * Writes a FloatAnimator's first value into one property of the target on each update;
 * ofFloatProperty attaches it.
 */
package iandroid.animation;

final class FloatPropertyUpdater implements FloatUpdateListener {
	final com.nineoldandroids.util.FloatProperty property;
	final Object target;

	FloatPropertyUpdater(com.nineoldandroids.util.FloatProperty property, Object target) {
		this.property = property;
		this.target = target;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onAnimationUpdate(FloatAnimator animation) {
		property.setValue(target, animation.getValue());
	}
}

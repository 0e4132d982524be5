package iandroid.animation;

/**
 * On every update, writes the animator's first value to the target through property.
 */
final class FloatPropertyUpdater implements FloatUpdateListener {
	final com.b.b.a_2 property;
	final Object target;

	FloatPropertyUpdater(com.b.b.a_2 property, Object target) {
		this.property = property;
		this.target = target;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onAnimationUpdate(FloatAnimator animation) {
		property.a(target, animation.getValue());
	}
}

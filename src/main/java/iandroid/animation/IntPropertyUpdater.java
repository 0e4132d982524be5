package iandroid.animation;

/**
 * On every update, writes the animator's first value to the target through property.
 */
final class IntPropertyUpdater implements IntUpdateListener {
	final com.b.b.b_2 property;
	final Object target;

	IntPropertyUpdater(com.b.b.b_2 property, Object target) {
		this.property = property;
		this.target = target;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onAnimationUpdate(IntAnimator animation) {
		property.a(target, animation.getValue());
	}
}

/*
 * Writes an IntAnimator's first value into one int property of the target on each update;
 * ofIntPropertyRange attaches it.
 */
package iandroid.animation;

final class IntPropertyUpdater implements IntUpdateListener {
	final com.nineoldandroids.util.IntProperty property;
	final Object target;

	IntPropertyUpdater(com.nineoldandroids.util.IntProperty property, Object target) {
		this.property = property;
		this.target = target;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onAnimationUpdate(IntAnimator animation) {
		property.setValue(target, animation.getValue());
	}
}

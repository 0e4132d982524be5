package iandroid.animation;

/**
 * Defines a property, and the start and end values to use in creating an animation.
 */
public class Keyframe<T> {
	/**
	 * The property of the object that will be animated.
	 */
	public final com.nineoldandroids.util.FloatProperty<T> property;
	/**
	 * The animation start value.
	 */
	public final float startValue;
	/**
	 * The animation end value.
	 */
	public final float endValue;

	/**
	 * Private, so instances come only from of(). The fields are final, so a keyframe cannot change
	 * after creation, though property is stored as given.
	 */
	private Keyframe(com.nineoldandroids.util.FloatProperty<T> property, float startValue, float endValue) {
		this.property = property;
		this.startValue = startValue;
		this.endValue = endValue;
	}
	/**
	 * Creates a new keyframe instance with the specified property and start and end values.
	 */
	public static <T> Keyframe<T> of(com.nineoldandroids.util.FloatProperty<T> property, float startValue, float endValue) {
		return new Keyframe<T>(property, startValue, endValue);
	}
}

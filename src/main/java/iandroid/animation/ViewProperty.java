/*
 * Exposes four View setters and getters as FloatProperty objects, so the animation library can
 * drive them by reference. Each constant carries a selector that setValue and get both switch on:
 * 0 to 2 pick alpha, translationX and scaleX, and any other value falls through to scaleY.
 */
package iandroid.animation;

import android.view.View;

import com.nineoldandroids.util.FloatProperty;

/**
 * The View properties that the animators drive: alpha, horizontal translation and scale.
 */
public final class ViewProperty extends FloatProperty<View> {
	public static final FloatProperty<View> ALPHA = new ViewProperty("alpha", 0);
	public static final FloatProperty<View> TRANSLATION_X = new ViewProperty("translationX", 1);
	public static final FloatProperty<View> SCALE_X = new ViewProperty("scaleX", 2);
	public static final FloatProperty<View> SCALE_Y = new ViewProperty("scaleY", 3);

	/**
	 * Fixed at construction; the constructor is private, so the four constants are the only
	 * instances.
	 */
	private final int which;

	private ViewProperty(String name, int which) {
		super(name);
		this.which = which;
	}

	@Override
	public void setValue(View view, float value) {
		switch (which) {
			case 0: view.setAlpha(value); break;
			case 1: view.setTranslationX(value); break;
			case 2: view.setScaleX(value); break;
			default: view.setScaleY(value);
		}
	}

	@Override
	public Float get(View view) {
		switch (which) {
			// Autoboxed to Float, as FloatProperty's get requires.
			case 0: return view.getAlpha();
			case 1: return view.getTranslationX();
			case 2: return view.getScaleX();
			default: return view.getScaleY();
		}
	}
}

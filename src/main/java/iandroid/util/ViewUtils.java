package iandroid.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

/**
 * Small helpers for views.
 */
public class ViewUtils {

	/**
	 * A view that animates gets a hardware layer, so each frame redraws only the layer.
	 */
	public static void setHardwareLayer(View view, boolean enabled) {
		view.setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
	}

	/**
	 * Marks a text view that slides or fades, so it draws through a layer while it moves.
	 */
	public static void setActive(TextView view, boolean active) {
		setHardwareLayer(view, active);
	}

	@SuppressWarnings("deprecation")
	public static void setBackground(View view, Drawable background) {
		view.setBackgroundDrawable(background);
	}

	/**
	 * Hides a stub that is never inflated, so it takes no space.
	 */
	public static void hide(ViewStub stub) {
		stub.setVisibility(View.GONE);
	}
}

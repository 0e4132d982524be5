package iandroid.font;

import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

	/**
	 * Sets the typeface only when it differs, so an unchanged text view is not laid out again.
	 */
	public static void setTypeface(TextView view, Typeface typeface) {
		if (view.getTypeface() != typeface) {
			view.setTypeface(typeface);
		}
	}
}

package iandroid.content.compat;

import android.content.res.Resources;
import android.os.Build;

/**
 * Reads a colour resource; the theme is used from API 23 (M), where colours may refer to it.
 */
public class ColorCompat {

	@SuppressWarnings("deprecation")
	public static int getColor(Resources res, int id, Resources.Theme theme) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return res.getColor(id, theme);
		}
		return res.getColor(id);
	}
}

package iandroid.util;

import android.content.pm.ResolveInfo;

public class ResolveInfoUtils {

	/**
	 * The icon resource of the resolved component, or of its application when it has none.
	 */
	public static int getIconResource(ResolveInfo info) {
		return info.getIconResource();
	}
}

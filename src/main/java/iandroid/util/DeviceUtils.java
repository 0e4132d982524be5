package iandroid.util;

import android.content.Context;
import android.view.ViewConfiguration;

public class DeviceUtils {

	/**
	 * True on devices with a hardware menu key.
	 */
	public static boolean supportsMenuButton(Context context) {
		return ViewConfiguration.get(context).hasPermanentMenuKey();
	}
}

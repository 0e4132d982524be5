package iandroid.util;

import android.app.Dialog;

public class DialogUtils {

	/**
	 * Dismisses a shown dialog; null, a hidden dialog and a window that is already gone are
	 * ignored.
	 */
	public static void dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException ignored) {
				// The activity's window was removed before the dialog.
			}
		}
	}
}

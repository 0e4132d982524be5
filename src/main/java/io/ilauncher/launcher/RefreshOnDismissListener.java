/*
 * Dismiss listener that asks the activity to hide the navigation bar if needed whenever the dialog
 * closes.
 */
package io.ilauncher.launcher;

import android.content.DialogInterface;

class RefreshOnDismissListener implements DialogInterface.OnDismissListener {
	final LauncherActivity activity;

	RefreshOnDismissListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		activity.hideNavBarIfNeeded();
	}
}

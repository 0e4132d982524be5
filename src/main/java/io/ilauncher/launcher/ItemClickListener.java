/*
 * Dialog button handler that moves its target item to a page through the activity, whatever button
 * was pressed.
 */
package io.ilauncher.launcher;

import android.content.DialogInterface;

import io.ilauncher.launcher.model.LauncherItem;

class ItemClickListener implements DialogInterface.OnClickListener {
	final LauncherActivity activity;
	final LauncherItem target;

	ItemClickListener(LauncherActivity activity, LauncherItem target) {
		this.activity = activity;
		this.target = target;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		activity.moveItemToPage(target);
	}
}

/*
 * Dialog button handler that ignores which button was pressed and walks all launcher items with a
 * ConfirmFilter, which deletes this listener's shortcut item.
 */
package io.ilauncher.launcher;

import android.content.DialogInterface;

import io.ilauncher.launcher.model.IntentItem;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final LauncherActivity activity;
	final IntentItem item;

	ConfirmClickListener(LauncherActivity activity,
			IntentItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		activity.launcherModel.visitItems(true,
				new ConfirmFilter(this));
	}
}

package io.ilauncher.launcher;

import android.content.DialogInterface;

import io.ilauncher.launcher.model.LauncherItem;

class ItemClickListener implements DialogInterface.OnClickListener {
	final LauncherActivity activity;
	final LauncherItem target;

	ItemClickListener(LauncherActivity _activity, LauncherItem _target) {
		super();
		activity = _activity;
		target = _target;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// Ignores which button was pressed; every click moves the target.
		activity.moveItemToPage(target);
	}
}

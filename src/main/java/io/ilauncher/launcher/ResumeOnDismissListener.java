package io.ilauncher.launcher;

import android.content.DialogInterface;

class ResumeOnDismissListener implements DialogInterface.OnDismissListener {
	final LauncherActivity activity;
	ResumeOnDismissListener(LauncherActivity _activity){
		super();
		activity=_activity;
	}
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// Runs on every dismissal, including cancel and back.
		activity.hideNavBarIfNeeded();
	}
}

package io.ilauncher.launcher;

import android.content.DialogInterface;

class ResumeOnDismissListener implements DialogInterface.OnDismissListener {
	final LauncherActivity activity;
	ResumeOnDismissListener(LauncherActivity activity){
		this.activity = activity;
	}
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// Runs on every dismissal, including cancel and back.
		activity.hideNavBarIfNeeded();
	}
}

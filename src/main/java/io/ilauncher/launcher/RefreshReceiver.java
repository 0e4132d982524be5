/*
 * Broadcast receiver that runs the activity's resume-from-lock handling for any broadcast it
 * receives, ignoring the intent's contents.
 */
package io.ilauncher.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
	final LauncherActivity activity;

	RefreshReceiver(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.handleResumeFromLock();
	}
}

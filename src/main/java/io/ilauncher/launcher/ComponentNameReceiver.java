/*
 * Broadcast receiver that stores the component named by the intent's packageName and className
 * extras as the activity's pending component, replacing any earlier value.
 */
package io.ilauncher.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

class ComponentNameReceiver extends BroadcastReceiver {
	final LauncherActivity activity;

	ComponentNameReceiver(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String packageName = intent.getStringExtra("packageName");
		String className = intent.getStringExtra("className");
		activity.pendingComponent = new ComponentName(packageName, className);
	}
}

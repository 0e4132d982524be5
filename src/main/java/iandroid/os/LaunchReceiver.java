package iandroid.os;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Binds again when the status bar app announces that it has started.
 */
final class LaunchReceiver extends BroadcastReceiver {
	private final StatusBarController owner;

	LaunchReceiver(StatusBarController owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.bindService();
	}
}

/*
 * Broadcast receiver that turns an intent parsed by ShortcutInfo into a new launcher item and
 * shows a confirmation toast. The broadcast is dropped when shortcuts are disallowed in
 * preferences or the user touched the screen within the last 3000 ms.
 */
package io.ilauncher.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.Toast;

import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.preferences.AppPreferences;
import io.ilauncher.launcher2.R;

class ShortcutCreatedReceiver extends BroadcastReceiver {
	final LauncherActivity activity;

	ShortcutCreatedReceiver(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!AppPreferences.getInstance().isShortcutAllowed()
				|| SystemClock.elapsedRealtime() - activity.lastTouchTime < 3000L) {
			return;
		}
		else {
			ShortcutInfo info = ShortcutInfo.parse(intent, activity.launcherModel
					.getWorkspaceHelper());
			// A parse that yields null, or a shortcut item that can't be created, ends the call
			// with no item and no toast.
			if (info != null) {
				IntentItem item = activity.createShortcutItem(info.label,
						info.icon, info.intent);
				if (item != null) {
					activity.launcherModel.addItem(item, true);
					// The icon bitmap is recycled once the item has been added and isn't used
					// again here.
					info.icon.recycle();
					// Duration 0 equals Toast.LENGTH_SHORT, and the shortcut label fills the
					// message format.
					Toast.makeText(
							activity,
							String.format(activity
									.getString(R.string.message_shortcut_created),
									info.label), 0).show();
				}
			}
			return;
		}
	}
}

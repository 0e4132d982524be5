/*
 * Takes the badge-count broadcast that LauncherActivity registers for and hands its package,
 * activity and count to saveAppSettings, which sets the count on matching visible items.
 */
package io.ilauncher.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BadgeCountUpdateReceiver extends BroadcastReceiver {
    final LauncherActivity activity;

    BadgeCountUpdateReceiver(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Missing package or activity extras arrive as null; a missing count becomes 0.
        String packageName = intent.getStringExtra("package");
        String className = intent.getStringExtra("activity");
        int count = intent.getIntExtra("notificationCount", 0);
        // With keepHidden and save both false, a match takes the count only when its count is 0 or
        // its badge is off, and nothing is written to the table.
        activity.saveAppSettings(packageName, className, count, false, false);
    }
}

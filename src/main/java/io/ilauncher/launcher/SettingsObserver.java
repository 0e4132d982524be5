/*
 * Content observer that holds the activity weakly; each change notification asks the activity to
 * update its SMS count, and does nothing once the reference is cleared.
 */
package io.ilauncher.launcher;

import android.database.ContentObserver;
import android.os.Handler;

import java.lang.ref.WeakReference;

class SettingsObserver extends ContentObserver {
    private WeakReference<LauncherActivity> activityRef;

    public SettingsObserver(LauncherActivity activity, Handler handler) {
        super(handler);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LauncherActivity activity = activityRef.get();
        if (activity != null)
            activity.updateSmsCount();
    }
}

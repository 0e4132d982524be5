/*
 * Content observer that re-reads the missed call count whenever its observed data changes, and
 * pushes the count to the DIALER badge only when it differs from the cached count.
 */
package io.ilauncher.launcher;

import android.database.ContentObserver;
import android.os.Handler;

import io.ilauncher.launcher.filter.ItemType;

import java.lang.ref.WeakReference;

class DialerObserver extends ContentObserver {
    /**
     * Weak reference, so the observer does not keep the activity reachable; once the reference is
     * cleared, onChange does nothing.
     */
    private WeakReference<LauncherActivity> activityRef;

    public DialerObserver(LauncherActivity activity, Handler handler) {
        super(handler);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LauncherActivity activity = activityRef.get();
        if (activity != null) {
            int callCount = activity.getMissedCallCount();
            // Negative counts are skipped, which leaves the cached value and the badge unchanged.
            // For example, cached 2 and read 2 does nothing, while read 3 updates both.
            if (callCount >= 0 && callCount != activity.missedCallCount) {
                activity.missedCallCount = callCount;

                activity.updateBadgeCount(ItemType.DIALER, callCount);
            }
        }
    }
}

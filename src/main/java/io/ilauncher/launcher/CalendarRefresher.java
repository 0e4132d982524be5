/*
 * Walks all launcher items, keeps those whose disabled flag is set, and queues each one for hiding
 * through the activity.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

class CalendarRefresher implements Runnable {
    final LauncherActivity activity;

    CalendarRefresher(LauncherActivity activity) {
        this.activity = activity;
    }

    static boolean isDirty(LauncherItem item) {
        return item.disabled;
    }

    @Override
    public void run() {
        activity.createItemObservable(true).filter(IsDirtyPredicate.getInstance()).forEach(DirtyConsumer.of(this));
        // Runs after the loop so every queued item is committed in one batch.
        activity.applyPendingChanges();
    }

    final void updateItem(LauncherItem item) {
        activity.addToPendingHide(item);
    }
}

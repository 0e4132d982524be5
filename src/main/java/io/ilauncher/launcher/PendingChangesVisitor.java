package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

/**
 * Applies the activity's queued item changes as the model visits each item.
 */
final class PendingChangesVisitor implements ItemVisitor {
    private final LauncherActivity activity;

    PendingChangesVisitor(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(LauncherItem item, ItemHolder holder) {
        return activity.applyPendingChange(item, holder);
    }
}

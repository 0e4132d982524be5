/*
 * Badge listener that, on each badge change, gets the model's app storage resolver and visits the
 * items with a MatchAppPredicate, so matching items receive the new count.
 */
package io.ilauncher.launcher;

import iandroid.notify.badge.BadgeListener;
import iandroid.notify.badge.BadgeSource;

import io.ilauncher.launcher.filter.ItemResolver;

class ItemSelectListener implements BadgeListener {
    final LauncherActivity activity;

    ItemSelectListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBadgeChanged(BadgeSource itemView, final int matchType) {
        final ItemResolver item = activity.launcherModel.getAppStorage();
        activity.launcherModel.visitItems(true, new MatchAppPredicate(this, item, matchType));
    }
}

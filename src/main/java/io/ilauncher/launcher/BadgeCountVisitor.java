/*
 * Sets the unread count on the items whose component matches the package and activity names, as an
 * ItemVisitor that the model drives over its items, and stores the count when save is set.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.db.ApplicationTable;
import io.ilauncher.launcher.model.LauncherItem;

class BadgeCountVisitor implements ItemVisitor {
    final LauncherActivity activity;
    final String packageName;
    final String activityName;
    final boolean keepHidden;
    final int count;
    final boolean save;

    BadgeCountVisitor(LauncherActivity activity, String packageName, String activityName, boolean keepHidden, int count, boolean save) {
        this.activity = activity;
        this.packageName = packageName;
        this.activityName = activityName;
        this.keepHidden = keepHidden;
        this.count = count;
        this.save = save;
    }

    @Override
    public boolean accept(LauncherItem target, ItemHolder holder) {
        if (packageName.equals(target.getComponentPackage()) && activityName.equals(target.getComponentClass())) {
            // Hidden items are skipped, and a visible item that already shows a nonzero badge
            // keeps its count unless keepHidden is set, so a count of 3 with the badge shown stays
            // 3 when 5 arrives.
            if(!activity.launcherModel.isHidden(target)){
                //not hidden item
                if (target.getCount() == 0 || keepHidden || !target.isShowBadge()) {
                    target.setCount(count);
                    if (keepHidden) target.setShowBadge(true);
                    if (save) ApplicationTable.updateBadgeCount(packageName, activityName, count);
                    holder.dirty = true;
                }
            }

            // True for every matching item, changed or not.
            return true;
        } else {
            return false;
        }
    }
}

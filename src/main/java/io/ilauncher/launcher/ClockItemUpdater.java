package io.ilauncher.launcher;

import io.ilauncher.launcher.model.ClockItem;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.filter.ItemType;

class ClockItemUpdater implements ItemVisitor {

    final WallpaperController launcher;

    final LauncherItem item;

    ClockItemUpdater(WallpaperController workspace, LauncherItem launcherItem) {
        launcher = workspace;
        item = launcherItem;
    }

    @Override
    public boolean accept(LauncherItem item2, ItemHolder holder) {
        boolean matches = false;
        // Only the equal item is handled, and holder.complete is set on any match.
        if (item.equals(item2)) {
            matches = true;
            // A CLOCK item becomes a plain LauncherItem when an icon exists and a ClockItem when
            // none does; otherwise it is kept.
            if (item2.type == ItemType.CLOCK) {
                boolean hasIcon = launcher.shortcutStore.hasPendingIcon(item2.getComponentPackage(), item2.getComponentClass());
                if (item2 instanceof ClockItem && hasIcon) {
                    holder.item = new LauncherItem();
                    item2.copyTo(holder.item);
                } else if (!(item2 instanceof ClockItem) && !hasIcon) {
                    holder.item = new ClockItem(true);
                    item2.copyTo(holder.item);
                }
            }
            holder.complete = true;
        }
        return matches;
    }
}

/*
 * Visitor that finds the item equal to a stored one and, when it is clock-typed, swaps the object
 * between ClockItem and plain LauncherItem depending on whether shortcutStore holds a pending icon
 * for its component.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.ClockItem;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.filter.ItemType;

class ClockItemUpdater implements ItemVisitor {

    final WallpaperController launcher;

    final LauncherItem item;

    ClockItemUpdater(WallpaperController launcher, LauncherItem item) {
        this.launcher = launcher;
        this.item = item;
    }

    @Override
    public boolean accept(LauncherItem candidate, ItemHolder holder) {
        boolean matches = false;
        if (item.equals(candidate)) {
            matches = true;
            if (candidate.type == ItemType.CLOCK) {
                boolean hasIcon = launcher.shortcutStore.hasPendingIcon(candidate.getComponentPackage(), candidate.getComponentClass());
                // A ClockItem with a pending icon becomes a plain LauncherItem, and a
                // non-ClockItem without one becomes a ClockItem(true); in the other two cases the
                // object is kept.
                if (candidate instanceof ClockItem && hasIcon) {
                    holder.item = new LauncherItem();
                    candidate.copyTo(holder.item);
                } else if (!(candidate instanceof ClockItem) && !hasIcon) {
                    holder.item = new ClockItem(true);
                    candidate.copyTo(holder.item);
                }
            }
            // Any match marks the holder complete, clock-typed or not, while a non-match leaves
            // the holder untouched.
            holder.complete = true;
        }
        return matches;
    }
}

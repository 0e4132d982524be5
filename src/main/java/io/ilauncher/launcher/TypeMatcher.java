/*
 * Visitor that matches items whose type equals a given ItemType and, on a match, stores that
 * item's count in the holder's payload.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.filter.ItemType;

class TypeMatcher implements ItemVisitor {

    final WallpaperController launcher;

    final ItemType type;

    TypeMatcher(WallpaperController workspace, ItemType dockItemType) {
        launcher = workspace;
        type = dockItemType;
    }

    @Override
    public boolean accept(LauncherItem item, ItemHolder workItemFilter) {
        // Types are compared by reference, so a null type matches items whose type is null.
        boolean matches = item.type == type;
        if (matches) {
            workItemFilter.payload = item.getCount();
            matches = true;
        }
        return matches;
    }
}

/*
 * Item visitor that re-types every non-intent item whose stored type differs from what appStorage
 * now reports, building a replacement item and carrying badge counts across types through a shared
 * map.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.filter.ItemType;

import java.util.HashMap;

class CachedIdUpdater implements ItemVisitor {
    final WallpaperController launcher;
    final HashMap cachedIds;

    CachedIdUpdater(WallpaperController workspace, HashMap map) {
        launcher = workspace;
        cachedIds = map;
    }

    @Override
    public boolean accept(LauncherItem item, ItemHolder holder) {
        if (!(item instanceof IntentItem)) {
            ItemType itemType = launcher.appStorage.typeOf(item);
            if (item.type != itemType) {
                if (item.type != null) {
                    // Records this item's count under its old type, so a later item re-typed to
                    // that type reuses the count instead of asking the launcher.
                    cachedIds.put(item.type, Integer.valueOf(item.getCount()));
                }
                Integer number = (Integer) cachedIds.get(itemType);
                if (number == null) {
                    // With no count cached for the new type, the launcher's badge count for that
                    // type is used; for example, a first item moving to a type gets
                    // getAppBadgeCount for it.
                    number = Integer.valueOf(launcher.getAppBadgeCount(itemType));
                }
                LauncherItem newItem = launcher.appStorage.createItem(itemType, item.getComponentPackage(), item.getComponentClass(), launcher.shortcutStore);
                item.copyTo(newItem);
                newItem.type = itemType;
                newItem.setCount(number.intValue());
                // The replacement reaches the caller only through holder.item; accept itself
                // returns false in every case.
                holder.item = newItem;
            }
        }
        return false;
    }
}

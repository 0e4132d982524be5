/*
 * Drop callback that writes the accepted item into the page slot index from getIndexNull, or hands
 * it to the controller's addItem when that index is negative, then runs the optional onPlaced
 * action.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.drag.ItemAcceptor;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

class SlotPlacementCallback implements ItemAcceptor {

    final WallpaperController launcher;

    final PageView page;

    final Runnable onPlaced;

    SlotPlacementCallback(WallpaperController workspace, PageView screen, Runnable runnable) {
        launcher = workspace;
        page = screen;
        onPlaced = runnable;
    }

    @Override
    public boolean accept(LauncherItem launcherItem) {
        int index = page.getIndexNull();
        // Index 0 is a valid slot; only a negative value sends the item to addItem(item, false).
        if (index >= 0) {
            page.setItemAt(index, launcherItem);
        } else {
            launcher.addItem(launcherItem, false);
        }
        if (onPlaced != null) {
            onPlaced.run();
        }
        // Every path reports acceptance.
        return true;
    }
}

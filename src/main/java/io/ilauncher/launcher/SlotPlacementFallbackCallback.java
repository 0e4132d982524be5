/*
 * Drop callback like SlotPlacementCallback, except that after filling a slot on the page it asks
 * the drag hover controller to shift pages starting at this page's index; a negative index hands
 * the item to the controller's addItem.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.drag.ItemAcceptor;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

class SlotPlacementFallbackCallback implements ItemAcceptor {

    final WallpaperController launcher;

    final PageView page;

    final Runnable onPlaced;

    SlotPlacementFallbackCallback(WallpaperController workspace, PageView screen, Runnable boxedRunnable) {
        launcher = workspace;
        page = screen;
        onPlaced = boxedRunnable;
    }

    @Override
    public boolean accept(LauncherItem launcherItem) {
        int index = page.getIndexNull();
        if (index >= 0) {
            page.setItemAt(index, launcherItem);
            // A gap on a full page pushes its last icon on, as a drop does.
            launcher.activity.getDragHoverController().shiftPagesFrom(launcher.activity.indexOfPage(page));
        } else {
            launcher.addItem(launcherItem, false);
        }
        // onPlaced may be null; when present, it runs after either placement path.
        if (onPlaced != null) {
            onPlaced.run();
        }
        // Every path reports acceptance, including the addItem fallback.
        return true;
    }
}

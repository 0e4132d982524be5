/*
 * Visitor that calls discardBitmap on each PageContainer item and leaves other items untouched; it
 * returns false for every item.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;

class ViewItemReleaser implements ItemVisitor {

    final WallpaperController launcher;

    ViewItemReleaser(WallpaperController workspace) {
        launcher = workspace;
    }

    @Override
    public boolean accept(LauncherItem item, ItemHolder holder) {
        if (item instanceof PageContainer) {
            PageContainer folder = (PageContainer) item;
            folder.discardBitmap();
        }
        return false;
    }
}

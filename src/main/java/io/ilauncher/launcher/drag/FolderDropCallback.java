/*
 * Finishes a drop into an existing folder. The landed item joins the folder's current page,
 * clamped to a valid one, and the pending page is then set to whatever findPageWithSpace returns,
 * with a redraw after each step.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;

class FolderDropCallback implements ItemAcceptor {
    final DragHoverController host;
    final PageContainer folder;

    FolderDropCallback(DragHoverController host, PageContainer folder) {
        this.host = host;
        this.folder = folder;
    }

    @Override
    public boolean accept(LauncherItem newItem) {
        folder.addItemToPage(folder.clampCurrentPage(), newItem);
        folder.redraw();
        int page = folder.findPageWithSpace();
        folder.setPendingPage(page, 0);
        folder.redraw();
        return true;
    }
}

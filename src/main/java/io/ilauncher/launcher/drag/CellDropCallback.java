/*
 * Finishes a drop that turns a hovered cell into a new folder. When the carried item lands, the
 * folder takes the cell, the item loses its drag animation and joins the folder's page 0, and the
 * folder is opened.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageView;

class CellDropCallback implements ItemAcceptor {
    final DragHoverController host;
    final PageView cellPage;
    final int cellIndex;
    final PageContainer folder;

    CellDropCallback(DragHoverController host, PageView cellPage, int cellIndex, PageContainer folder) {
        this.host = host;
        this.cellPage = cellPage;
        this.cellIndex = cellIndex;
        this.folder = folder;
    }

    @Override
    public boolean accept(LauncherItem draggedItem) {
        this.cellPage.setItemAt(this.cellIndex, this.folder);
        if (draggedItem.getState() != null) {
            draggedItem.getState().reset();
            draggedItem.setState((DragAnimation) null);
        }
        // Page 0 is where createFolder already put the marked item.
        this.folder.addItemToPage(0, draggedItem);
        host.activity.openFolder(this.folder, null, null);
        return true;
    }
}

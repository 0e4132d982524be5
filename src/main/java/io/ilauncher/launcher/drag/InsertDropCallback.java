/*
 * Stores an inserted item when its drop animation ends. An index inside the page is overwritten
 * with the item, then the page is committed and the controller makes sure an empty last page
 * exists.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

class InsertDropCallback implements ItemAcceptor {
    final DragHoverController host;
    final int insertIndex;
    final PageView page;
    final int pendingIndex;

    InsertDropCallback(DragHoverController host, int insertIndex, PageView page, int pendingIndex) {
        this.host = host;
        this.insertIndex = insertIndex;
        this.page = page;
        this.pendingIndex = pendingIndex;
    }

    @Override
    public boolean accept(LauncherItem targetItem) {
        if (this.insertIndex < page.size()) {
            page.setItemAt(this.insertIndex, targetItem);
        } else {
            page.indexOfObject(targetItem);
        }

        page.commit();
        host.ensureEmptyPage();
        return true;
    }
}

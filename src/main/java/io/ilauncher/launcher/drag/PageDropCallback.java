/*
 * Stores the dropped item in the chosen cell of a page and calls finishMove. The result is false
 * only while the activity's getState() returns 4.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

class PageDropCallback implements ItemAcceptor {
    final PageView page;
    final EdgeScrollState edgeState;
    final int cellIndex;

    PageDropCallback(EdgeScrollState edgeState, PageView page, int cellIndex) {
        this.edgeState = edgeState;
        this.page = page;
        this.cellIndex = cellIndex;
    }

    @Override
    public boolean accept(LauncherItem item) {
        page.setItemAt(cellIndex, item);
        page.finishMove();
        return edgeState.activity.getState() != 4;
    }
}

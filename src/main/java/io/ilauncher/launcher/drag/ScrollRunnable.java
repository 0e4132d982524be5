/*
 * Fires 800 ms after an edge target is set. It calls finishMove on the current page and scrolls
 * the workspace, using scrollWorkspaceTo when cellX is 0 (left edge) and scrollWorkspaceAnimated
 * otherwise. ScrollDoneRunnable then clears the hover target and, if an icon is still carried and
 * not dropping, runs onHover again.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.paging.PageView;

class ScrollRunnable implements Runnable {
    final DragHoverController host;

    ScrollRunnable(DragHoverController host) {
        this.host = host;
    }

    @Override
    public void run() {
        PageView page = host.activity.getPage(host.activity.getLogicalPageIndex());
        if (page != null) {
            page.finishMove();
            ScrollDoneRunnable done = new ScrollDoneRunnable(this);
            if (host.getCellX() == 0) {
                host.activity.scrollWorkspaceTo(0f, 1, done);
            } else {
                host.activity.scrollWorkspaceAnimated(0f, 1, done);
            }
        }
    }
}

/*
 * Runs on the controller's handler 200 ms after a hover target is set, and again 1000 ms after
 * marking an item. It reads the target from the host's HoverState fields. Any target change
 * cancels the post and clears the mark through onExit, so a second run in zone 1 can only follow a
 * first run on the same cell.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Bitmap;

import io.ilauncher.launcher.CellPoint;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageGrid;
import io.ilauncher.launcher.paging.PageView;

// Delayed hover action: shifts items aside, or marks the hovered item and later opens it
// as a folder together with the dragged item.
class HoverRunnable implements Runnable {
    final DragHoverController host;

    HoverRunnable(DragHoverController _host) {
        this.host = _host;
    }

    @Override
    public void run() {
        if (host.getPage() != null) {
            switch (host.getCellY()) {
                case 1:
                    // A carried folder never merges into another item.
                    if (host.hostLayout.getDraggedItem() instanceof PageContainer) {
                        return;
                    }
                    PageView page = host.getPage();
                    boolean isDock = page == host.activity.getDockBar();
                    if (host.draggedItem == null) {
                        LauncherItem item = page.getItemAt(host.getCellX());
                        // First run: canDrop filters the item. The floating icon is hidden and the
                        // item's animation is wrapped in an entering FlyingIcon before the 1000 ms
                        // re-post.
                        if (item != null && host.canDrop(isDock, item)) {
                            host.hostLayout.hideIcon();
                            Bitmap bitmap = page.getPageConfig().createBitmap(host.getCellX(), page.size());
                            FlyingIcon flyingIcon = new FlyingIcon(item.getState(), bitmap);
                            item.setState(flyingIcon.withEndAction(null));
                            host.draggedItem = item;
                            host.postHoverDelay(1000);
                        }
                    } else {
                        host.hostLayout.showIcon();
                        // Second run on a marked folder: the mark is released and the folder opens
                        // with an anchor of icon size plus 12 dp on each axis.
                        if (host.draggedItem instanceof PageContainer) {
                            DragAnimation state = host.draggedItem.getState();
                            if (state != null) {
                                state.release();
                            }
                            int inset = host.launcher.dp(12);
                            CellPoint pos = new CellPoint(host.launcher.iconWidth + inset,
                                    inset + host.launcher.iconHeight);
                            host.activity.openFolder((PageContainer) host.draggedItem, pos, null);
                        } else if (!isDock) {
                            PageContainer folder = host.createFolder(host.draggedItem);
                            if (host.draggedItem.getState() != null) {
                                host.draggedItem.getState().reset();
                                host.draggedItem.setState((DragAnimation) null);
                            }
                            page.setItemAt(host.getCellX(), folder);
                            int inset = host.launcher.dp(12);
                            CellPoint pos = new CellPoint(host.launcher.iconWidth + inset,
                                    inset + host.launcher.iconHeight);
                            pos.item = host.draggedItem;
                            host.activity.openFolder(folder, pos, null);
                        }
                    }
                    break;

                case 0:
                case 2:
                    int index = host.getPage().getIndexNull();
                    int oldCount;
                    int itemCount;
                    // No gap yet: one is appended at the end unless the grid is not horizontal and
                    // already full. oldCount against itemCount records whether a slot was added.
                    if (index < 0) {
                        PageGrid grid = host.getPage().getGrid();
                        if (!grid.isHorizontalLayout() && host.getPage().size() >= grid.getPageCount()) {
                            return;
                        }
                        oldCount = host.getPage().size();
                        host.getPage().addItem(null);
                        itemCount = host.getPage().size();
                        index = itemCount - 1;
                    } else {
                        itemCount = host.getPage().size();
                        oldCount = itemCount;
                    }

                    int target = DragHoverController.adjustIndex(host.getCellX(), host.getCellY(), index);
                    // The destination is empty and nothing was appended, so only a gap lying
                    // before an out-of-range destination is pushed to the end. An edge scroll may
                    // then start.
                    if (host.getPage().getItemAt(target) == null && itemCount == oldCount) {
                        itemCount = host.getPage().size();
                        if (target >= itemCount) {
                            host.getPage().moveIcon(index, itemCount - 1);
                        }
                        host.tryEdgeScroll();
                    } else {
                        // Otherwise the gap moves to the destination and onHover runs again, so
                        // the target matches the new layout. Example: gap 2, cell 5, zone 0 gives
                        // destination 4.
                        host.getPage().moveRange(index, target, itemCount, oldCount);
                        host.onHover();
                    }
                    break;
            }
        }
    }
}

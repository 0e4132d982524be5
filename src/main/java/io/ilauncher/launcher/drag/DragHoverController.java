/*
 * Drives hover and drop while an icon is carried over workspace pages or the dock. onHover
 * hit-tests the pointer and stores the target through updateTarget. It then posts HoverRunnable
 * after 200 ms for an occupied cell, or ScrollRunnable after 800 ms at a screen edge, and
 * HoverRunnable may mark the hovered item in draggedItem. onDrop cancels those posts and animates
 * the carried icon into a page gap or, when an item is marked, into that item's folder or a new
 * one; an ItemAcceptor callback changes the model when the icon lands. Workspace pages are treated
 * as indexed 1 to getWorkspacePageCount.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;

import io.ilauncher.launcher.DockBar;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageGrid;
import io.ilauncher.launcher.paging.PageView;
import io.ilauncher.launcher2.R;

public class DragHoverController extends HoverState {

    LauncherActivity activity;
    LauncherLayout launcher;
    /**
     * The hovered item that HoverRunnable marked for merging, not the icon being carried. It is
     * null when nothing is marked.
     */
    LauncherItem draggedItem;

    FloatingIconController hostLayout;

    private Handler handler;
    private Runnable hoverRunnable = new HoverRunnable(this);
    private Runnable scrollRunnable = new ScrollRunnable(this);
    private int pendingIndex;
    private WallpaperController dragLayer;
    /**
     * Scratch point shared by every position query. Each fillPosition or getItemPosition call
     * overwrites it, so read it before the next call.
     */
    private Point dragPoint;

    public DragHoverController(LauncherActivity activity, WallpaperController dragLayer, LauncherLayout launcher,
                               Handler handler) {
        super(activity.getDragController());
        this.activity = activity;
        this.dragLayer = dragLayer;
        this.launcher = launcher;
        this.handler = handler;
        this.hostLayout = activity.getDragController();
        this.dragPoint = new Point();
    }

    @Override
    public void onHover() {
        FloatingIconController drag = getHost();
        drag.fillPosition(dragPoint);
        PageView targetPage;

        if (dragPoint.y < activity.getWorkspaceHeight()) {
            DockBar dock = activity.getDockBar();
            // Leaving the dock: its gap (the index from getIndexNull) is moved to the end and
            // finished, so the dock closes up behind the icon.
            if (this.getPage() == dock) {
                int dragged = dock.getIndexNull();
                if (dragged >= 0) {
                    int count = dock.size();
                    dock.moveRange(dragged, count - 1, count - 1, count);
                    dock.finishMove();
                }
            }
            // While the pages slide or rest between two pages there is no page target, and the
            // previous target stays.
            if (activity.isWorkspaceAnimating() || !activity.isAtPageBoundary()) {
                return;
            }
            targetPage = activity.getPage(activity.getLogicalPageIndex());
        } else {
            if (this.getPage() != null && this.getPage() != activity.getDockBar()) {
                int dragged = this.getPage().getIndexNull();
                if (dragged >= 0) {
                    this.getPage().moveIcon(dragged, this.getPage().size() - 1);
                    this.getPage().finishMove();
                }
            }
            targetPage = activity.getDockBar();
        }

        if (targetPage != null) {
            hostLayout.fillPosition(dragPoint);
            // hitTest packs the cell index in the low part and, in the high part, the zone within
            // the cell that HoverRunnable switches on as 0, 1 or 2. A negative result means no
            // cell.
            int cellIndex = targetPage.getGrid().hitTest(dragPoint.x, dragPoint.y);
            if (cellIndex >= 0) {
                int item = PageGrid.getLow(cellIndex);
                int sub = PageGrid.getHigh(cellIndex);
                // Only an occupied cell becomes a mode 1 target. The runnable is posted only when
                // the target changed, so holding still does not re-post it.
                if (item < targetPage.size() && targetPage.getItemAt(item) != null) {
                    if (this.updateTarget(1, targetPage, item, sub)) {
                        this.scheduleHover();
                    }
                    return;
                }
            }
            // Over empty space or a gap, an edge scroll takes over if the icon sticks out.
            // Otherwise the target is cleared to -1 values while keeping the page.
            if (!tryEdgeScroll()) {
                this.updateTarget(-1, targetPage, -1, -1);
            }
        }
    }

    /**
     * Sets an edge target (mode 2, cellX 0 for left, 1 for right) when the carried icon crosses a
     * workspace page edge toward an existing page. It returns true even when that target was
     * already set, so the caller keeps it and the pending scroll runs.
     */
    final boolean tryEdgeScroll() {
        boolean acted = false;
        if (this.getPage() != activity.getDockBar()) {
            int edge = activity.getPageWidth();
            int left = this.hostLayout.getIconCenterX();
            int right = left + this.launcher.iconWidth;
            boolean offscreenLeft = left < 0;
            boolean offscreenRight = right > edge;
            if (offscreenLeft || offscreenRight) {
                int logical = activity.getLogicalPageIndex();
                int count = activity.getWorkspacePageCount();
                // No page in the direction of the overflow, for example on page 1 past the left
                // edge or on the last page past the right edge, so nothing happens.
                if ((!offscreenLeft || logical <= 1) && (!offscreenRight || logical >= count)) {
                    return false;
                }
                acted = true;
                if (this.updateTarget(2, this.getPage(), offscreenLeft ? 0 : 1, -1)) {
                    this.scheduleScroll();
                }
            }
        }
        return acted;
    }

    /**
     * Runs on every target change. A marked item's FlyingIcon fades out and hands back its
     * previous animation when done, and the floating icon is shown again.
     */
    @Override
    protected void onExit() {
        if (this.draggedItem != null) {
            DragAnimation state = this.draggedItem.getState();
            if (state instanceof FlyingIcon) {
                ((FlyingIcon) state).startFade(false, true, null);
            }
            hostLayout.showIcon();
            this.draggedItem = null;
        }
    }

    /**
     * Does an insert drop when nothing is marked and a merge drop otherwise. Pending hover and
     * scroll posts are cancelled first so neither fires during the drop.
     */
    @Override
    public void onDrop() {
        this.cancelPending();

        if (this.draggedItem == null) {
            this.hostLayout.fillPosition(dragPoint);
            PageView target;
            if (this.dragPoint.y >= activity.getWorkspaceHeight()) {
                target = activity.getDockBar();
            } else {
                target = activity.getFocusedPage();
                if (target == null) {
                    if (!activity.isAtPageBoundary()) {
                        dragLayer.runWithLayout(false, (Runnable) null);
                        return;
                    }
                    target = activity.getPage(activity.getLogicalPageIndex());
                }
            }

            PageView previous = this.getPage();
            if (previous != null && previous != target) {
                previous.finishMove();
            }

            while (target != null) {
                int capacity = target.getGrid().getPageCount();
                int slot = target.getIndexNull();
                // No gap within capacity (a size at or above getPageCount counts as full). A full
                // dock falls back to the current workspace page, and a full workspace page ends
                // the drop through runWithLayout(true, null).
                if (slot < 0 || slot >= capacity) {
                    if (target == activity.getDockBar()) {
                        if (target.size() >= capacity) {
                            target = activity.getPage(activity.getLogicalPageIndex());
                            continue;
                        }
                        slot = target.indexOfObject((LauncherItem) null);
                    } else {
                        if (target.size() >= capacity) {
                            dragLayer.runWithLayout(true, (Runnable) null);
                            return;
                        }
                        slot = target.indexOfObject((LauncherItem) null);
                    }
                    // A page with room but no gap takes the item at its end.
                    if (slot < 0) {
                        slot = target.addItem(null);
                    }
                }

                int yOffset = dockOffset(target);
                int totalItems = target.size();
                target.getGrid().getItemPosition(slot, totalItems, this.dragPoint);
                final int insertIndex = slot;
                final PageView destPage = target;
                final int retryIndex = this.pendingIndex;
                // The page is changed only when the animation hands the item to
                // InsertDropCallback. The overflow shift just below runs at once.
                hostLayout.animateDropTo(this.dragPoint.x, this.dragPoint.y + yOffset,
                        new InsertDropCallback(this, insertIndex, destPage, retryIndex));
                shiftPagesFrom(activity.indexOfPage(destPage));
                this.pendingIndex = 0;
                return;
            }
            return;
        }

        // Dropping onto a hovered item: merge into its folder or into a new one
        PageView target = this.getPage();
        if (target == null) {
            if (this.draggedItem.getState() != null) {
                this.draggedItem.getState().release();
            }
            dragLayer.runWithLayout(false, (Runnable) null);
            return;
        }

        // Marked folder: the carried icon flies to the folder's cell, offset by what
        // computePosition gives for the folder's current page size, and FolderDropCallback adds
        // it.
        if (this.draggedItem instanceof PageContainer) {
            PageContainer folderItem = (PageContainer) this.draggedItem;
            if (folderItem.state != null && folderItem.state instanceof FlyingIcon) {
                FlyingIcon flyingIcon = (FlyingIcon) folderItem.state;
                int index = this.getPage().indexOfItem(this.draggedItem);
                if (index >= 0) {
                    int totalItems = target.size();
                    int last = totalItems - 1;
                    int dragged = target.getIndexNull();
                    // A gap elsewhere is moved to the end first. This can shift the folder, so its
                    // index is looked up again.
                    if (dragged >= 0) {
                        target.moveRange(dragged, last, last, totalItems);
                        target.finishMove();
                        index = target.indexOfItem(this.draggedItem);
                    }
                    target.getGrid().getItemPosition(index, last, this.dragPoint);
                    int cx = this.dragPoint.x;
                    int cy = this.dragPoint.y;
                    if (target == activity.getDockBar()) {
                        cy += activity.getWorkspaceTop();
                    }
                    folderItem.resumePending();
                    PageContainer.computePosition(launcher, folderItem.getCurrentPage().size(), this.dragPoint);
                    flyingIcon.startFade(false, true, null);
                    hostLayout.moveBackTo(launcher.gridLeft + cx + this.dragPoint.x,
                            cy + launcher.gridTop + this.dragPoint.y,
                            new FolderDropCallback(this, folderItem));
                }
            }
        } else {
            // Plain marked item: it shrinks into its cell without restoring its old animation,
            // while a new folder built around it is prepared. CellDropCallback then puts that
            // folder in the cell, adds the carried item and opens it.
            int cellX = this.getCellX();
            Bitmap iconBitmap = target.getPageConfig().createBitmap(cellX, target.size());
            FlyingIcon flyingIcon = new FlyingIcon(this.draggedItem.getState(), iconBitmap);
            this.draggedItem.setState(flyingIcon);
            flyingIcon.startFade(true, false, null);

            PageContainer folderItem = this.createFolder(this.draggedItem);
            int index = this.getPage().getIndexNull();
            if (index >= 0) {
                this.getPage().moveIcon(index, this.getPage().size() - 1);
                cellX = this.getPage().indexOfItem(this.draggedItem);
            }

            this.getPage().getGrid().getItemPosition(cellX, this.getPage().size(), this.dragPoint);
            Point folderOffset = new Point();
            PageContainer.computePosition(launcher, 1, folderOffset);
            int dropX = this.dragPoint.x + launcher.gridLeft + folderOffset.x;
            int dropY = this.dragPoint.y + launcher.gridTop + folderOffset.y + dockOffset(target);
            hostLayout.moveBackTo(dropX, dropY, new CellDropCallback(this, target, cellX, folderItem));
        }

        this.draggedItem = null;
        this.pendingIndex = 0;
    }

    /**
     * Decides whether a hovered item may be marked. On the dock only folders whose showsSeconds is
     * false qualify; elsewhere anything qualifies except folders whose showsSeconds is true.
     */
    final boolean canDrop(boolean targetIsDock, LauncherItem item) {
        boolean result = true;
        boolean isFolder = item instanceof PageContainer;
        if (targetIsDock) {
            if (!isFolder || item.showsSeconds()) {
                result = false;
            }
        } else if (isFolder && item.showsSeconds()) {
            result = false;
        }
        return result;
    }

    /**
     * Creates a folder from the shortcut store, named by the folder string, with item on page 0
     * and an animation from DragAnimationFactory. It then adds a page.
     */
    PageContainer createFolder(LauncherItem item) {
        PageContainer folder = dragLayer.getShortcutStore().createFolder(activity.getString(R.string.folder));
        folder.addItemToPage(0, item);
        folder.setState(DragAnimationFactory.create(launcher));
        folder.addPage();
        return folder;
    }

    @Override
    protected void cancelPending() {
        handler.removeCallbacks(hoverRunnable);
        handler.removeCallbacks(scrollRunnable);
    }

    void postHoverDelay(long delay) {
        handler.postDelayed(hoverRunnable, delay);
    }

    private void scheduleHover() {
        handler.postDelayed(hoverRunnable, 200);
    }

    private void scheduleScroll() {
        handler.postDelayed(scrollRunnable, 800);
    }

    /**
     * Called after an insert drop. When the last page holds any item, a new page is appended and
     * the indicator updated, keeping an empty page at the end.
     */
    final void ensureEmptyPage() {
        PageView last = activity.getPage(activity.getWorkspacePageCount());
        if (last != null && last.size() > 0) {
            PageView added = activity.addNewPage();
            added.refresh();
            activity.updatePageIndicator();
        }
    }

    /**
     * Cascades overflow after an insert. Each page from startIndex takes the previous page's
     * leftover at its front and, while above capacity, passes its last item on. Example: with
     * capacity 20, page 2 at 21 items sends its last item to page 3, and the loop stops at the
     * first page within capacity. A startIndex below 1, or at or above the page count, does
     * nothing.
     */
    public void shiftPagesFrom(int startIndex) {
        int count = activity.getWorkspacePageCount();
        if (startIndex >= 1 && startIndex < count) {
            PageView page;
            LauncherItem leftover = null;
            int i = startIndex;

            while (i <= count) {
                page = activity.getPage(i);
                if (page != null) {
                    if (leftover != null) {
                        page.insertItem(0, leftover);
                    }

                    PageGrid grid = page.getGrid();
                    if (page.size() <= grid.getPageCount()) {
                        break;
                    }

                    leftover = page.removeItemAt(page.size() - 1);
                }
                ++i;
            }
        }
    }

    /**
     * Turns a hovered cell into the gap's destination for zones 0 and 2. Example: gap 2, cell 5,
     * zone 0 gives 4; gap 7, cell 5, zone 2 gives 6. Any other zone, or a gap on the other side,
     * leaves index unchanged.
     */
    static int adjustIndex(int index, int direction, int original) {
        switch (direction) {
            default:
                break;
            case 0:
                if (original < index) {
                    --index;
                }
                break;
            case 2:
                if (original > index) {
                    ++index;
                }
        }

        return index;
    }

    @Override
    public void reset() {
        super.reset();
        this.pendingIndex = 0;
    }

    private int dockOffset(PageView target) {
        return target == activity.getDockBar() ? target.getTop() - launcher.systemBarHeight : 0;
    }
}

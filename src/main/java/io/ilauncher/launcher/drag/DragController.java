/*
 * Handles a drag over the open folder's pages. onHover reads the floating icon's position. Inside
 * the folder's vertical band it hit-tests the current page, then either targets an occupied cell
 * with state 1 and posts a shift after 200 ms, or checks edge scrolling with state 2 and posts a
 * page flip after 800 ms. After leaving the band it targets state 3 and posts a folder close after
 * 200 ms. All three delayed tasks share one handler, and cancelPending removes them all. onDrop
 * reserves a free slot, animates the icon there and pushes overflow on to later pages.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Point;
import android.os.Handler;

import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.WorkspacePager;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageGrid;
import io.ilauncher.launcher.paging.PageView;

public class DragController extends HoverState {
	LauncherActivity launcher;
	private WallpaperController dropTarget;
	private LauncherLayout cellLayout;
	private Point touchPoint;
	private boolean isDragging = false;
	private Handler handler;

	private Runnable shiftTask = new PageShiftRunnable(this);
	private Runnable flipTask = new PageFlipRunnable(this);
	private Runnable cancelTask = new CancelDropRunnable(this);

	public DragController(LauncherActivity launcher,
                          WallpaperController dropTarget, LauncherLayout cellLayout,
                          Handler handler) {
		super(launcher.getDragController());
		this.launcher = launcher;
		this.dropTarget = dropTarget;
		this.cellLayout = cellLayout;
		this.handler = handler;
		touchPoint = new Point();
	}

	public void resetDragging() {
		isDragging = false;
	}

	@Override
	protected void onExit() {
	}

	@Override
	public void onHover() {
		getHost().fillPosition(touchPoint);
		// The band is half-open: with folderTop 300 and folderHeight 400, y from 300 to 699 counts
		// as over the folder.
		if (touchPoint.y >= cellLayout.folderTop
				&& touchPoint.y < cellLayout.folderTop + cellLayout.folderHeight) {
			// Marks that the icon has entered the folder, so leaving the band later takes the
			// close path below.
			isDragging = true;
			WorkspacePager pager = launcher.getFolderWorkspace();
			// Hit-testing runs only while the pager is not scrolling and isAnimating reports true.
			if (!pager.isScrolling() && pager.isAnimating()) {
				PageView page = pager.getCurrentPage();
				PageGrid grid = page.getGrid();
				// Converts screen coordinates to folder-relative ones before passing them to
				// hitTest.
				int xcell = touchPoint.x - cellLayout.folderLeft;
				int ycell = touchPoint.y - cellLayout.folderTop;
				// A negative result means a miss; otherwise two values are packed, read with
				// getLow and getHigh, and the low one is used as an item index on the page.
				int position = grid.hitTest(xcell, ycell);
				if (position >= 0) {
					int x = PageGrid.getLow(position);
					int y = PageGrid.getHigh(position);
					// An index past the last item is treated like an empty cell.
					if (x < page.size()) {
						LauncherItem hover = page.getItemAt(x);
						if (hover != null) {
							// The delayed shift is scheduled only when updateTarget reports true;
							// returning here skips the edge check.
							if (updateTarget(1, page, x, y)) {
								postPageFlip();
							}
							return;
						}
					}
				}
				// No item under the icon: try edge scrolling, and if not at an edge, drop pending
				// tasks and clear the hover target.
				if (!checkEdgeScroll()) {
					onExit();
					cancelPending();
					reset();
				}
			}
		} else if (isDragging) {
			// The icon left the band after entering it, so target state 3 and schedule the folder
			// close.
			if (updateTarget(3, null, -1, -1)) {
				postCancelDrop();
			}
		}
	}

	private void postCancelDrop() {
		handler.postDelayed(cancelTask, 200);
	}

	/**
	 * With state 0, an index below home lowers the result by one; with state 2, an index above
	 * home raises it by one; any other state returns home unchanged. For example, home 5, state 0,
	 * index 2 gives 4, while home 5, state 2, index 7 gives 6.
	 */
	static int adjustIndex(int home, int state, int index) {
		switch (state) {
		case 0: {
			if (index < home) {
				home--;
			}
		}
			break;
		case 2:
			if (index > home) {
				home++;
			}
			break;
		}
		return home;
	}

	@Override
	public void onDrop() {
		// Pending shift, flip or close tasks are removed first so they cannot change pages while
		// the drop animates.
		cancelPending();

		FloatingIconController controller = getHost();
		WorkspacePager pager = launcher.getFolderWorkspace();
		PageView page = pager.getTopPage();
		// With no top page, use the current page while the pager animates; otherwise call
		// runWithLayout(false) and stop.
		if (page == null) {
			if (pager.isAnimating()) {
				page = pager.getPageByIndex(pager.getCurrentIndex());
			} else {
				dropTarget.runWithLayout(false, (Runnable) null);
				return;
			}
		}
		PageView hover = getPage();
		// A different page still being hovered gets its move finished.
		if (hover != null && hover != page) {
			hover.finishMove();
		}
		// If there is no empty slot, append one when the page is below the grid's getPageCount
		// limit, insert one before the last item on horizontal layouts, or otherwise call
		// runWithLayout(true) and stop.
		int index = page.getIndexNull();
		if (index < 0) {
			PageGrid grid = page.getGrid();
			if (page.size() < grid.getPageCount()) {
				index = page.addItem((LauncherItem) null);
			} else if (grid.isHorizontalLayout()) {
				index = page.size() - 1;
				page.insertItem(index, null);
			} else {
				dropTarget.runWithLayout(true, (Runnable) null);
				return;
			}
		}
		// Grid positions are folder-relative, so the folder origin is added to get the target for
		// animateDropTo.
		int deltaX = cellLayout.folderLeft;
		int deltaY = cellLayout.folderTop;
		page.getGrid().getItemPosition(index, page.size(), touchPoint);
		controller.animateDropTo(deltaX + touchPoint.x, deltaY + touchPoint.y,
				new PageInsertCallback(this, index, page));

		// Inserting may push pages past capacity, and shiftIconsFrom carries the extra items
		// forward.
		shiftIconsFrom(pager.indexOfPage(page));
	}

	/**
	 * Returns true when the icon is near a side and a page exists that way. With folderLeft 20 and
	 * folderPadX 40, x is 40, so an icon left edge under 40 scrolls left. The target gets cell x 0
	 * for left and 1 for right, which PageFlipRunnable reads.
	 */
	final boolean checkEdgeScroll() {
		// Flip to next page if the icon is dragged to the edges.
		WorkspacePager pager = launcher.getFolderWorkspace();
		int left = cellLayout.folderLeft;
		int x = left + cellLayout.folderPadX / 2;
		int iconLeft = getHost().getIconCenterX();
		int iconRight = iconLeft + cellLayout.iconWidth;
		boolean scrollLeft = iconLeft < x;
		boolean scrollRight = iconRight > (cellLayout.containerWidth - x);
		if (scrollLeft || scrollRight) {
			int n = pager.getCurrentIndex();
			if ((scrollLeft && n > 0)
					|| (!scrollLeft && n < pager.getPageCount() - 1)) {
				if (updateTarget(2, null, scrollLeft ? 0
						: 1, -1)) {
					postFlipDone();
				}
				return true;
			}
		}
		return false;
	}

	private void postPageFlip() {
		handler.postDelayed(shiftTask, 200);
	}

	private void postFlipDone() {
		handler.postDelayed(flipTask, 800);
	}

	/**
	 * Keeps a trailing empty page: if the last page is non-empty, a default page is created and
	 * put into drag mode.
	 */
	final void finishCurrentPage() {
		WorkspacePager pager = launcher.getFolderWorkspace();
		PageView page = pager.getPageByIndex(pager.getPageCount() - 1);
		if (page != null && page.size() > 0) {
			page = (PageView) pager.createDefaultPage();
			page.enterDragMode();
		}
	}

	@Override
	protected void cancelPending() {
		handler.removeCallbacks(shiftTask);
		handler.removeCallbacks(flipTask);
		handler.removeCallbacks(cancelTask);
	}

	/**
	 * From page j on, each page above its grid's getPageCount limit gives up its last item, which
	 * goes to position 0 of the next page. It stops at the first page within that limit, and an
	 * out-of-range j returns at once.
	 */
	private void shiftIconsFrom(int j) {
		WorkspacePager pager = launcher.getFolderWorkspace();
		int n = pager.getPageCount();
		if (j < 0 || j >= n) {
			return;
		}
		LauncherItem moved = null;
		for (int i = j; i < n; i++) {
			PageView page = pager.getPageByIndex(i);
			if (moved != null) {
				page.insertItem(0, moved);
			}
			PageGrid grid = page.getGrid();
			if (page.size() <= grid.getPageCount()) {
				return;
			}
			moved = page.removeItemAt(page.size() - 1);
		}
	}
}

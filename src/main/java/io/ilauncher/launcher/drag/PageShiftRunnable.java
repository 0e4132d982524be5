/*
 * Runs after the icon rests over an item. For cell y 0 or 2, it moves the page's gap to the slot
 * adjustIndex computes and re-runs onHover; otherwise, or when nothing moves, it checks edge
 * scrolling.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageGrid;
import io.ilauncher.launcher.paging.PageView;

class PageShiftRunnable implements Runnable {
	final DragController owner;

	PageShiftRunnable(DragController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.getPage() == null) {
			return;
		}
		int hoverState = owner.getCellY();
		if (hoverState == 0
				|| hoverState == 2) {
			PageView page = owner.getPage();
			int home = owner.getPage().getIndexNull();
			int size;
			int oldSize;
			// With no gap, one is appended when the layout is horizontal or the page has room, and
			// the old and new sizes tell moveRange the page grew.
			if (home < 0) {
				PageGrid grid = owner.getPage().getGrid();
				if (grid.isHorizontalLayout()
						|| owner.getPage().size() < grid.getPageCount()) {
					oldSize = owner.getPage().size();
					owner.getPage().addItem((LauncherItem) null);
					home = (size = owner.getPage().size()) - 1;
				} else {
					return;
				}
			} else {
				size = owner.getPage().size();
				oldSize = size;
			}
			int targetX = owner.getCellX();
			int newIndex = DragController.adjustIndex(targetX, hoverState, home);
			LauncherItem old = newIndex < page.size() ? page.getItemAt(newIndex)
					: null;
			// Moves only if the target is occupied or a gap was just added; an empty target falls
			// through to the edge check.
			if (old != null || size != oldSize) {
				owner.getPage().moveRange(home, newIndex, size, oldSize);
				owner.onHover();
				return;
			}
		}
		owner.checkEdgeScroll();
	}
}

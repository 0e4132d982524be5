/*
 * Routes icon events from home pages and the dock bar. A tap opens a folder, or launches the item
 * outside edit mode. A drop enters edit mode and starts a drag at the adjusted point. A dragged
 * event on a movable item asks to remove, hide or uninstall it, depending on its kind.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.drag.HoverState;
import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageListener;
import io.ilauncher.launcher.paging.PageView;

class HomePageListener implements PageListener {
	final LauncherActivity activity;

	HomePageListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIconSelected(LauncherItem item) {
		if (item instanceof PageContainer) {
			activity.openFolder((PageContainer) item, null, null);
		}
		else if (activity.launcherModel.isEditing()) {
			activity.indexOfPage(item);
		}
		else {
			activity.launchItem(item);
		}
	}

	@Override
	public boolean onIconDropped(PageView page, LauncherItem item,
			int touchX, int touchY, int left, int top, Runnable callback) {
		if (page == activity.dockBar) {
			// touchMode is set to 2 for a drop on the dock bar and to 0 for any other page.
			activity.touchMode = 2;
		}
		else {
			activity.touchMode = 0;
		}
		if (!activity.launcherModel.isEditing()) {
			activity.launcherModel.startEditing();
		}
		// Dock coordinates are shifted by the dock's top minus systemBarHeight. For example, top
		// 1700 and bar height 60 give 1640, which is added to both top and touchY.
		if (page == activity.dockBar) {
			int delta = activity.dockBar.getTop()
					- activity.launcherModel.getSettings().systemBarHeight;
			top += delta;
			touchY += delta;
		}
		activity.dragController.beginDrag(item, touchX, touchY, left, top);
		activity.resetTouchHandlers();
		HoverState hoverState = activity.getHoverState();
		if (hoverState != null) {
			hoverState.onHover();
		}
		// Returns true in every case, so every drop is reported as handled.
		return true;
	}

	@Override
	public void onIconDragged(LauncherItem item) {
		if (item.isMovable()) {
			if (item instanceof IntentItem) {
				// Shortcuts ask for removal, selected items for hiding, and other movable items go
				// to uninstall. Items that aren't movable are ignored.
				activity.confirmRemoveShortcut((IntentItem) item);
			}
			else if (item.selected) {
				activity.confirmHide(item);
			}
			else {
				activity.uninstallApp(item);
			}
		}
	}
}

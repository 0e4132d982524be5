/*
 * Drop handling for a newly added icon: hover and exit do nothing, and onDrop places the icon on
 * the folder's current page. It reuses an empty slot, or appends one if the grid has room, and
 * animates the floating icon to that cell. NewIconInsertCallback then stores the item on arrival.
 * With no room, it calls runWithLayout(true) instead.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Point;

import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.WorkspacePager;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageGrid;
import io.ilauncher.launcher.paging.PageView;

public class NewIconDragController extends HoverState {
	LauncherActivity launcher;
	private WallpaperController dropTarget;

	public NewIconDragController(LauncherActivity launcher,
                                 WallpaperController dropTarget) {
		super(launcher.getDragController());
		this.launcher = launcher;
		this.dropTarget = dropTarget;
	}

	@Override
	protected void onExit() {

	}

	@Override
	public void onHover() {

	}

	@Override
	public void onDrop() {
		// Touch scrolling is re-enabled at drop time, before the animation runs.
		launcher.setTouchScrollEnabled(true);
		WorkspacePager pager = launcher.getFolderWorkspace();
		// The model clamps the current page index before the page is looked up.
		PageView page = pager.getPageByIndex(pager.getModel().clampCurrentPage());
		PageGrid grid = page.getGrid();
		int index = page.getIndexNull();
		if (index < 0 && page.size() < grid.getPageCount()) {
			index = page.addItem((LauncherItem) null);
		}
		if (index >= 0) {
			Point position = dropTarget.getIconRenderer().touchPoint;
			grid.getItemPosition(index, page.size(), position);
			LauncherLayout layout = dropTarget.getSettings();
			FloatingIconController controller = getHost();
			int left = layout.folderLeft + position.x;
			// The vertical target also adds systemBarHeight to the folder origin and cell
			// position.
			int top = layout.systemBarHeight + layout.folderTop + position.y;
			controller.animateDropTo(left, top, new NewIconInsertCallback(this,
					page, index));
		} else {
			dropTarget.runWithLayout(true, (Runnable) null);
		}
	}

	@Override
	protected void cancelPending() {
	}
}

/*
 * PageView calls onIconDragged on a draggable touch-down, onIconSelected on release, and
 * onIconDropped from the long press, where true empties the slot.
 */
package io.ilauncher.launcher.paging;

import io.ilauncher.launcher.model.LauncherItem;

/**
 * Callback interface for drag-n-drop
 */
public interface PageListener {
	public boolean onIconDropped(PageView source, LauncherItem model, int targetX, int targetY, int offsetX, int offsetY, Runnable rollbackAction);

	public void onIconSelected(LauncherItem renderer);

	public void onIconDragged(LauncherItem item);
}

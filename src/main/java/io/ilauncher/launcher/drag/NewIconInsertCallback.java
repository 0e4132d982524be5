/*
 * Stores the arriving icon in the reserved slot and finishes the page move. It returns true, so
 * the floating view gets hidden, unless the launcher's state is 3.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

class NewIconInsertCallback implements ItemAcceptor {
	final int index;
	final PageView page;
	final NewIconDragController owner;

	NewIconInsertCallback(NewIconDragController owner, PageView page, int index) {
		this.owner = owner;
		this.page = page;
		this.index = index;
	}

	@Override
	public boolean accept(LauncherItem item) {
		page.setItemAt(index, item);
		page.finishMove();
		return owner.launcher.getState() != 3;
	}
}

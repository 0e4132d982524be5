/*
 * Stores the dropped item at the reserved index, or appends it when the index is past the end. It
 * then commits the page, keeps an empty trailing page and returns true so the view hides.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

class PageInsertCallback implements ItemAcceptor {
	final int position;
	final PageView page;
	final DragController controller;

	PageInsertCallback(DragController controller, int index, PageView p) {
		this.controller = controller;
		this.position = index;
		this.page = p;
	}

	@Override
	public boolean accept(LauncherItem item) {
		if (position < page.size()) {
			page.setItemAt(position, item);
		} else {
			page.addItem(item);
		}
		page.commit();
		controller.finishCurrentPage();
		return true;
	}
}

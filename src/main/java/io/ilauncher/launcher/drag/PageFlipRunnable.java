/*
 * Fires when the icon rests at an edge: it finishes the current page's move, then animates in for
 * cell x 0 (left edge) or out otherwise. PageFlipDoneRunnable resumes hovering once the animation
 * is done.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.WorkspacePager;
import io.ilauncher.launcher.paging.PageView;

class PageFlipRunnable implements Runnable {
	final DragController owner;

	PageFlipRunnable(DragController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WorkspacePager pager = owner.launcher.getFolderWorkspace();
		PageView page = pager.getCurrentPage();
		page.finishMove();
		PageFlipDoneRunnable onFinished = new PageFlipDoneRunnable(this);
		if (owner.getCellX() == 0) {
			pager.animateIn(0f, 1, onFinished);
		} else {
			pager.animateOut(0f, 1, onFinished);
		}
	}
}

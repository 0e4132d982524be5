/*
 * Second step after WaitForLayoutRunnable: scrolls to the saved page offset. When searchState is
 * 3, it also repaints the current page, drops the search pane background and blur bitmap, and
 * updates the search transition with the bar height and 1.0.
 */
package io.ilauncher.launcher;

import iandroid.util.ViewUtils;

class PostLayoutRunnable implements Runnable {
	final WaitForLayoutRunnable parent;

	PostLayoutRunnable(WaitForLayoutRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.scrollToPageOffset(parent.index);

		if (parent.activity.searchState == 3) {
			parent.activity.invalidateCurrentPage();
			ViewUtils.setBackground(parent.activity.searchPane, null);

			if (parent.activity.blurBitmap != null) {
				// Nulling the field after recycle keeps the released bitmap from being drawn or
				// recycled again.
				parent.activity.blurBitmap.recycle();
				parent.activity.blurBitmap = null;
			}

			int height = parent.activity.searchBar.getHeight();
			parent.activity.updateSearchTransition(height, height, 1.0f);
		}
	}
}

/*
 * Passes the search page's reveal progress, taken from the scroll position, to the activity when a
 * left page exists.
 */
package io.ilauncher.launcher;

import android.view.View;

import io.ilauncher.launcher.paging.PageSelectedListener;

class PageScrollListener implements PageSelectedListener {
	final LauncherActivity activity;

	PageScrollListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		// Progress is only reported while the search pane is visible or the index is under two
		// page widths.
		if (activity.hasLeftPage
				&& (activity.searchPane.getVisibility() == View.VISIBLE || index < 2
						* activity.pageWidth)) {
			// progress = (index − pageWidth) / pageWidth. With pageWidth 1080, index 540 gives
			// −0.5 and index 1080 gives 0.
			float alpha = (index - activity.pageWidth)
					/ (float) activity.pageWidth;
			activity.onSearchProgress(alpha);
		}

	}
}

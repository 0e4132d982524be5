/*
 * Click handler for the launcher. While searchState is nonzero it starts loading with 100 and no
 * callback. Otherwise, when the workspace is scrolled near the left, it clears the search bar,
 * hides its cancel button and keyboard, and refocuses the root frame.
 */
package io.ilauncher.launcher;

import android.view.View;

class LauncherClickListener implements View.OnClickListener {
	final LauncherActivity activity;

	LauncherClickListener(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.searchState != 0) {
			activity.startLoading(100, null);
		}
		else if (activity.isScrolledNearLeft()) {
			activity.searchBar.clearSearch();
			activity.searchBar.hideCancelButton();
			activity.searchBar.hideKeyboard();
			activity.rootFrame.requestFocus();
		}
	}
}

/*
 * On every scroll state change, at rest or not, refreshes the page indicator, and also the home
 * tracking while in edit mode.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.paging.ScrollStateListener;

class PagingStateCallback implements ScrollStateListener {
	final LauncherActivity activity;

	PagingStateCallback(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(boolean isAtRest) {
		activity.updatePageIndicator();
		if (activity.launcherModel.isEditing()) {
			activity.refreshHomeTracking();
		}
	}
}

/*
 * Status listener that reacts to enable and disable events. When enabled, it uses the status bar
 * height as the top inset and registers a MapResultCallback that forwards maps to reloadIcons.
 * When disabled, it restores the stored top inset, leaves fullscreen and clears counts with
 * ResetFilter.
 */
package io.ilauncher.launcher;

import iandroid.os.StatusListener;

class LoaderCallbacks implements StatusListener {
	final LauncherActivity activity;

	LoaderCallbacks(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEnabled() {
		activity.setStatusBarInsets(activity.getStatusBarHeight(),
				activity.statusBarBottom);
		activity.swipeDetector.setMapCallbackTarget(new MapResultCallback(this));
	}

	@Override
	public void onDisabled() {
		activity.setStatusBarInsets(activity.statusBarTop,
				activity.statusBarBottom);
		activity.setFullscreen(false);
		activity.launcherModel.visitItems(true, new ResetFilter(this));
	}

	@Override
	public void onEnterFullscreen() {
		activity.setFullscreen(true);
	}
}

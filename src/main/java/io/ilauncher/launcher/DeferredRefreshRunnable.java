/*
 * Runnable that resets the search and reveals the search page, but only while the activity is
 * stopped.
 */
package io.ilauncher.launcher;

class DeferredRefreshRunnable implements Runnable {
	final LauncherActivity activity;

	DeferredRefreshRunnable(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.stopped) {
			activity.resetSearch();
			activity.revealSearchPage();
		}
	}
}

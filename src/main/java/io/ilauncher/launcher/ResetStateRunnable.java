/*
 * Returns viewState to 0 before running the activity's resume-from-lock handling.
 */
package io.ilauncher.launcher;

class ResetStateRunnable implements Runnable {
	final LauncherActivity activity;

	ResetStateRunnable(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.viewState = 0;
		activity.handleResumeFromLock();
	}
}

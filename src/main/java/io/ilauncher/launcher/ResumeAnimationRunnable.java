/*
 * Starts the resume animation on the current page, dock bar and page indicator, but only when
 * viewState is 2 and the activity isn't finishing. FinishScrollRunnable runs when the animation
 * completes.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.paging.PageView;

class ResumeAnimationRunnable implements Runnable {
	final LauncherActivity activity;

	ResumeAnimationRunnable(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing() && activity.viewState == 2) {
			// The index is clamped to at least 1, so logical page 0 uses page 1.
			int index = Math.max(1, activity.getLogicalPageIndex());
			PageView page = activity.getPage(index);
			if (page != null) {
				activity.resumeAnimation.startAnimation(page, activity.dockBar,
						activity.pageIndicator, new FinishScrollRunnable(this));
			}

		}
	}
}

/*
 * Final step of the resume animation: restores the workspace scroll, resets the animation, shows
 * the springboard and returns viewState to 0.
 */
package io.ilauncher.launcher;

import android.view.View;

class FinishScrollRunnable implements Runnable {
	final ResumeAnimationRunnable owner;

	FinishScrollRunnable(ResumeAnimationRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.workspaceScroll.restore();
		owner.activity.resumeAnimation.reset();
		owner.activity.springboardContainer.setVisibility(View.VISIBLE);
		owner.activity.viewState = 0;
	}
}

package io.ilauncher.launcher;

class FinishScrollRunnable implements Runnable {
	final ScrollToPageRunnable2 owner;

	FinishScrollRunnable(ScrollToPageRunnable2 _owner) {
		super();
		owner = _owner;
	}

	@Override
	public void run() {
		owner.activity.workspaceScroll.restore();
		owner.activity.resumeAnimation.reset();
		owner.activity.springboardContainer.setVisibility(0);
		// viewState returns to 0 only after the animation has finished.
		owner.activity.viewState = 0;
	}
}

/*
 * After a page flip, clears the hover target and re-runs onHover on the new page.
 */
package io.ilauncher.launcher.drag;

class PageFlipDoneRunnable implements Runnable {
	final PageFlipRunnable owner;

	PageFlipDoneRunnable(PageFlipRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.reset();
		owner.owner.onHover();
	}
}

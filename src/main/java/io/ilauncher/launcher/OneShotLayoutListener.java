/*
 * Global layout listener that unregisters itself and then runs its runnable, so it fires only
 * once.
 */
package io.ilauncher.launcher;

import android.view.ViewTreeObserver;

class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final Runnable runnable;
	final LauncherActivity activity;

	OneShotLayoutListener(LauncherActivity activity, Runnable runnable) {
		this.activity = activity;
		this.runnable = runnable;
	}

	@Override
	public void onGlobalLayout() {
		// Removal targets the dock bar's observer, so the listener has to be added to that same
		// observer.
		activity.dockBar.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);
		runnable.run();
	}
}

/*
 * Hides the floating view and unbinds its item, but only if the controller's state is still 0 when
 * it runs.
 */
package io.ilauncher.launcher.drag;

import android.view.View;

class HideIconRunnable implements Runnable {
	final FloatingIconController owner;

	HideIconRunnable(FloatingIconController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.state == 0) {
			owner.view.clearAnimation();
			owner.view.setItem(null);
			owner.view.setVisibility(View.GONE);
		}
	}
}

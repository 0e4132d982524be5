/*
 * Delayed DragController task that closes the launcher's folder after the icon leaves its area.
 */
package io.ilauncher.launcher.drag;

class CancelDropRunnable implements Runnable {
	final DragController owner;

	CancelDropRunnable(DragController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.launcher.closeFolder(false, null);
	}
}

/*
 * Completion callback for the shrink-to-drop animation; it ends the drag through finishDrop with
 * the held acceptor.
 */
package io.ilauncher.launcher.drag;

class DropListener implements ResultCallback {
	final FloatingIconController owner;
	final ItemAcceptor callback;

	DropListener(FloatingIconController owner, ItemAcceptor callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(Object result) {
		owner.finishDrop(callback);
	}
}

/*
 * Ends the move-back animation by calling finishDrop with the acceptor given to moveBackTo.
 */
package io.ilauncher.launcher.drag;

class MoveBackListener implements ResultCallback {
	final FloatingIconController owner;
	final ItemAcceptor callback;

	MoveBackListener(FloatingIconController owner, ItemAcceptor callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(Object result) {
		owner.finishDrop(callback);
	}
}

package io.ilauncher.launcher.drag;

/**
 * Clears the controller's animator reference when b() is called.
 */
class ClearAnimatorListener extends com.b.a.c {
	final FloatingIconController owner;

	ClearAnimatorListener(FloatingIconController owner) {
		this.owner = owner;
	}

	@Override
	public void b(com.b.a.a_2 animation) {
		owner.animator = null;
	}
}

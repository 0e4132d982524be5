package io.ilauncher.launcher.drag;

/**
 * Clears the controller's animator reference when the animation ends.
 */
class ClearAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final FloatingIconController owner;

	ClearAnimatorListener(FloatingIconController owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		owner.animator = null;
	}
}

package io.ilauncher.launcher.drag;

/**
 * When the animation ends, clears the animator and then passes null as the result to the callback, if one is set.
 */
class MoveEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final FloatingIconController owner;
	final ResultCallback callback;

	MoveEndListener(FloatingIconController owner, ResultCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		owner.animator = null;
		if (callback != null) {
			callback.onResult(null);
		}
	}
}

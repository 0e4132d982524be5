/*
 * Begins the running phase once any start delay is over. It notifies start listeners, records the
 * start time and applies the time-zero fraction before frames begin.
 */
package iandroid.animation;

import android.os.SystemClock;

import java.util.ArrayList;

class StartRunnable implements Runnable {
	final BaseAnimator animator;

	StartRunnable(BaseAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void run() {
		// Set before notifying, so isRunning() is already true inside the callbacks.
		animator.playState = 2; // Running
		ArrayList<com.nineoldandroids.animation.Animator.AnimatorListener> listeners = animator.getListeners();
		if (listeners != null) {
			for (com.nineoldandroids.animation.Animator.AnimatorListener listener : listeners.toArray(new com.nineoldandroids.animation.Animator.AnimatorListener[listeners.size()])) {
				listener.onAnimationStart(animator);
			}
		}
		animator.startTime = SystemClock.uptimeMillis();
		animator.applyFraction(animator.interpolate(0));
		// A zero duration skips the frames and ends at once with fraction 1.
		if (animator.duration != 0) {
			animator.handler.post(animator.frameRunnable);
		}
		else {
			animator.end();
		}
	}
}

package iandroid.animation;

import android.os.SystemClock;

class FrameRunnable implements Runnable {
	final BaseAnimator animator;

	FrameRunnable(BaseAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void run() {
		long dt = SystemClock.uptimeMillis() - animator.startTime;
		// The last frame always goes through end(), so the final value is fraction 1 exactly.
		// Example: duration 300 and dt 150 give 0.5.
		if (dt >= animator.duration) {
			animator.end();
		}
		else {
			float fraction = (float)dt / animator.duration;
			animator.applyFraction(animator.interpolate(fraction));
			// Reposts itself straight away, so frames are not tied to the display refresh.
			animator.handler.post(this);
		}
	}
}

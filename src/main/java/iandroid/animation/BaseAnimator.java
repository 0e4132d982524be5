/*
 * Runs a time-based animation through a Handler and a small state machine in playState: start()
 * moves it from 0 to 1, StartRunnable (at once or after the start delay) moves it to 2 and posts
 * FrameRunnable, and end() or cancel() moves any state to 3. Subclasses turn each interpolated
 * fraction into values in applyFraction.
 */
package iandroid.animation;

import android.os.Handler;
import android.view.animation.Interpolator;

import iandroid.os.MainHandler;

import java.util.ArrayList;

public abstract class BaseAnimator extends com.nineoldandroids.animation.Animator {
	long startTime;
	long duration;
	Handler handler;
	/**
	 * 0 is idle, 1 is waiting out the start delay, 2 is running and 3 is ended; start() acts only
	 * in state 0, so an ended animator does not restart.
	 */
	int playState = 0; // None
	Interpolator interpolator;

	private long startDelay;
	private final Runnable startRunnable = new StartRunnable(this);
	final Runnable frameRunnable = new FrameRunnable(this);

	float interpolate(float input) {
		return interpolator == null ? input : interpolator.getInterpolation(input);
	}

	@Override
	public com.nineoldandroids.animation.Animator setDuration(long value) {
		duration = value;
		return this;
	}
	@Override
	public long getDuration() {
		return duration;
	}
	@Override
	public long getStartDelay() {
		return startDelay;
	}
	@Override
	public void setStartDelay(long value) {
		startDelay = value;
	}
	@Override
	public void setInterpolator(Interpolator value) {
		interpolator = value;
	}

	@Override
	public boolean isRunning() {
		return playState == 2;
	}
	@Override
	public boolean isStarted() {
		return playState == 1;
	}
	@Override
	public void start() {
		if (playState == 0) {
			playState = 1;
			if (handler == null) {
				handler = MainHandler.getHandler();
			}
			// With no delay, the start callbacks and the first frame run inside this call.
			if (startDelay == 0) {
				startRunnable.run();
			} else {
				handler.postDelayed(startRunnable, startDelay);
			}
		}
	}
	@Override
	public void cancel() {
		endAnimation(true);
	}
	@Override
	public void end() {
		endAnimation(false);
	}
	private void endAnimation(boolean cancel) {
		// A second end() or cancel() does nothing, while calling either before start() still
		// applies the end value and notifies listeners.
		if (playState != 3) {
			if (handler != null) {
				handler.removeCallbacks(startRunnable);
				handler.removeCallbacks(frameRunnable);
			}
			playState = 3;
			applyFraction(interpolate(1));
			ArrayList<com.nineoldandroids.animation.Animator.AnimatorListener> listeners = getListeners();
			if (listeners != null) {
				// Iterates over a copy, so listeners can change the list while being notified. A
				// cancel sends onAnimationCancel before onAnimationEnd to each listener.
				for (com.nineoldandroids.animation.Animator.AnimatorListener listener : listeners.toArray(new com.nineoldandroids.animation.Animator.AnimatorListener[listeners.size()])) {
					if (cancel) {
						listener.onAnimationCancel(this);
					}
					listener.onAnimationEnd(this);
				}
			}
		}
	}

	protected abstract void applyFraction(float fraction);
}

/*
 * Called by FloatAnimator after a frame changes any animated value.
 */
package iandroid.animation;

public interface FloatUpdateListener {
	void onAnimationUpdate(FloatAnimator animation);
}

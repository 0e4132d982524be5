/*
 * Called by IntAnimator after a frame changes any animated value.
 */
package iandroid.animation;

public interface IntUpdateListener {
	void onAnimationUpdate(IntAnimator animation);
}

/*
 * Drives FloatAnimator under Robolectric by sleeping the clock and running single main-looper
 * tasks. The first test checks that a frame halfway through the duration sets a view property
 * halfway along its range. It also checks that the frame after the duration applies the end value,
 * stops the animator and calls the end listener once. The second test checks that cancelling
 * applies every keyframe's end value at once and reports cancel before end, even when cancel is
 * called twice.
 */
package iandroid.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatAnimatorTest {

	@Test
	public void drivesThePropertyToTheEndValueAndCallsTheEndListener() {
		View view = new View(RuntimeEnvironment.getApplication());
		final List<String> events = new ArrayList<>();
		FloatAnimator animator = FloatAnimator.ofFloatProperty(view, ViewProperty.ALPHA, 0f, 1f);
		animator.setDuration(100);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				events.add("end");
			}
		});

		animator.start();
		// 50 of the 100 ms have passed, so the single frame run below should leave alpha near 0.5
		// of the 0-to-1 range.
		SystemClock.sleep(50);
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(0.5f, view.getAlpha(), 0.01f);
		assertTrue(animator.isRunning());

		// 110 ms in all is past the 100 ms duration, so this frame ends the animation: alpha is
		// exactly 1 and the end listener has fired once.
		SystemClock.sleep(60);
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(1f, view.getAlpha(), 0f);
		assertFalse(animator.isRunning());
		assertEquals(1, events.size());
	}

	@Test
	public void cancelAppliesTheEndValueAndTellsCancelBeforeEnd() {
		View view = new View(RuntimeEnvironment.getApplication());
		final List<String> events = new ArrayList<>();
		// Two keyframes on different properties run in one animator, so cancel must settle both.
		FloatAnimator animator = FloatAnimator.ofKeyframes(view, Keyframe.of(ViewProperty.SCALE_X, 1f, 2f),
				Keyframe.of(ViewProperty.TRANSLATION_X, 0f, 10f));
		animator.setDuration(1000);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				events.add("cancel");
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				events.add("end");
			}
		});

		animator.start();
		animator.cancel();
		// A second cancel on an already cancelled animator must add nothing: the event list stays
		// at exactly cancel then end.
		animator.cancel();
		assertEquals(2f, view.getScaleX(), 0f);
		assertEquals(10f, view.getTranslationX(), 0f);
		assertEquals("[cancel, end]", events.toString());
	}
}

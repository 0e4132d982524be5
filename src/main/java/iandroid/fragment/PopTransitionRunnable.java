/*
 * Carries the shading view and the popped fragment to FragmentStackActivity.finishPop; popFragment
 * attaches it to the slide-right animation of the popped fragment's view.
 */
package iandroid.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

final class PopTransitionRunnable implements Runnable {
	private final FragmentStackActivity activity;
	private final View view;
	private final Fragment fragment;

	private PopTransitionRunnable(FragmentStackActivity activity, View view, Fragment fragment) {
		this.activity = activity;
		this.view = view;
		this.fragment = fragment;
	}

	public static Runnable create(FragmentStackActivity activity, View view, Fragment fragment) {
		return new PopTransitionRunnable(activity, view, fragment);
	}

	@Override
	public void run() {
		activity.finishPop(this.view, this.fragment);
	}
}

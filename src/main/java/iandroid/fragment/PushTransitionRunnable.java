/*
 * Carries what finishPushTransition needs (the shading view, both fragments and the fragment
 * manager) from pushFragment to the end of the previous fragment's slide-left animation.
 */
package iandroid.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.view.View;

final class PushTransitionRunnable implements Runnable {
	private final FragmentStackActivity activity;
	private final View view;
	private final Fragment newFragment;
	/**
	 * Despite its name, it holds the FragmentManager through which finishPushTransition hides
	 * oldFragment.
	 */
	private final FragmentManager transaction;
	private final Fragment oldFragment;

	private PushTransitionRunnable(FragmentStackActivity activity, View view, Fragment newFragment, FragmentManager transaction, Fragment oldFragment) {
		this.activity = activity;
		this.view = view;
		this.newFragment = newFragment;
		this.transaction = transaction;
		this.oldFragment = oldFragment;
	}

	public static Runnable create(FragmentStackActivity activity, View view, Fragment newFragment, FragmentManager transaction, Fragment oldFragment) {
		return new PushTransitionRunnable(activity, view, newFragment, transaction, oldFragment);
	}

	@Override
	public void run() {
		activity.finishPushTransition(this.view, this.newFragment, this.transaction, this.oldFragment);
	}
}

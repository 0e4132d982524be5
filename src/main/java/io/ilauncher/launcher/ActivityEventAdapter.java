/*
 * Animator listener that calls closeFolderTitle on the activity when the attached animation ends;
 * the other callbacks keep the adapter's empty defaults.
 */
package io.ilauncher.launcher;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ActivityEventAdapter extends AnimatorListenerAdapter {
	final LauncherActivity activity;

	ActivityEventAdapter(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator event) {
		activity.closeFolderTitle();
	}
}

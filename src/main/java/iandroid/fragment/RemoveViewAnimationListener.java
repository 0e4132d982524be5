/*
 * When an animation ends, removes its view from the activity's animatingViews collection and then
 * runs the optional end action.
 */
package iandroid.fragment;

import android.view.View;
import android.view.animation.Animation;

class RemoveViewAnimationListener implements Animation.AnimationListener {
	final FragmentStackActivity owner;
	final View view;
	final Runnable endAction;

	RemoveViewAnimationListener(FragmentStackActivity owner, View view, Runnable endAction) {
		this.owner = owner;
		this.view = view;
		this.endAction = endAction;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.animatingViews.remove(view);
		// endAction may be null. It runs after the removal, so it sees the view no longer tracked.
		if(endAction != null) {
			endAction.run();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

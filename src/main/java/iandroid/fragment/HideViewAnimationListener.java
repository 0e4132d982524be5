/*
 * Animation listener that sets the owning activity's back button to GONE once the animation ends,
 * so it takes no layout space afterward; start and repeat do nothing.
 */
package iandroid.fragment;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimationListener implements Animation.AnimationListener {
	final FragmentStackActivity owner;

	HideViewAnimationListener(FragmentStackActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.backButton.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}

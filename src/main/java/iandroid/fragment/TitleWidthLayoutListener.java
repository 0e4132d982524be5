/*
 * One-shot layout listener that sizes the back-text labels from half of the title view's unused
 * width once the title has been laid out.
 */
package iandroid.fragment;

import android.content.res.Resources;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.resource.Dimens;

class TitleWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final FragmentStackActivity owner;
	final TextView titleView;
	final boolean adjustLeft, adjustRight;
	TitleWidthLayoutListener(FragmentStackActivity owner, TextView titleView, boolean adjustLeft, boolean adjustRight) {
		this.owner = owner;
		this.titleView = titleView;
		this.adjustLeft = adjustLeft;
		this.adjustRight = adjustRight;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Removed first so the width computation runs only on the first layout pass.
		titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		Resources res = owner.getResources();
		int buffer = res
				.getDimensionPixelSize(Dimens.previous_title_max_width_adjustment);
		int maxWidth = res.getDimensionPixelOffset(Dimens.previous_title_max_max_width);
		// Example: a width of 300, a first line of 100, a buffer of 10 and a cap of 80 give
		// min((300-100)/2-10, 80) = min(90, 80) = 80.
		owner.backTextMaxWidth = Math
				.min((titleView.getWidth() - (int) titleView.getLayout()
						.getLineWidth(0)) / 2 - buffer, maxWidth);
		if(adjustLeft)
			owner.backTextView.setMaxWidth(owner.backTextMaxWidth);
		if(adjustRight)
			owner.nextBackTextView.setMaxWidth(owner.backTextMaxWidth);
	}
}

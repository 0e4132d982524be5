/*
 * Keeps a scroll container's vertical offset across view recreation: onDestroyView saves
 * getScrollY into scrollY, and onViewCreated posts a runnable that scrolls back to it.
 */
package iandroid.fragment;

import android.os.Bundle;
import android.view.View;

import app.resource.Ids;

public class ScrollPreservingFragment extends StackFragment {
	int scrollY;
	View scrollContainer;

	public ScrollPreservingFragment() {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		scrollContainer = view.findViewById(Ids.preference_scroll_container);
		if(scrollContainer != null) {
			// Deferred with post so the scroll runs later. On a first creation scrollY is still 0,
			// so the container scrolls to the top.
			scrollContainer.post(new ScrollRestoreRunnable(this));
		}
	}

	@Override
	public void onDestroyView() {
		if(scrollContainer != null) {
			scrollY = scrollContainer.getScrollY();
			scrollContainer = null;
		}
		super.onDestroyView();
	}
}

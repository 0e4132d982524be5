package iandroid.fragment;

import android.support.v4.app.u;
import android.view.View;

/**
 * Holds a view and its fragment so that onShadingRemoved can run later, when posted, with both.
 */
final class PostSetupRunnable implements Runnable {
	private final FragmentStackActivity owner;
	private final View view;
	private final u fragment;
	private PostSetupRunnable(FragmentStackActivity owner, View view, u fragment) {
		this.owner = owner;
		this.view = view;
		this.fragment = fragment;
	}

	public static Runnable create(FragmentStackActivity owner, View view, u fragment) {
		return new PostSetupRunnable(owner, view, fragment);
	}

	@Override
	public void run() {
		owner.onShadingRemoved(view, fragment);
	}
}

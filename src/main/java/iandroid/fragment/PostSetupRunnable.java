/*
 * Runnable that captures an activity, a view and a fragment, and when run passes the view and
 * fragment to the activity's onShadingRemoved. Build it with the static factory, since the
 * constructor is private.
 */
package iandroid.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

final class PostSetupRunnable implements Runnable {
	private final FragmentStackActivity owner;
	private final View view;
	private final Fragment fragment;
	private PostSetupRunnable(FragmentStackActivity owner, View view, Fragment fragment) {
		this.owner = owner;
		this.view = view;
		this.fragment = fragment;
	}

	public static Runnable create(FragmentStackActivity owner, View view, Fragment fragment) {
		return new PostSetupRunnable(owner, view, fragment);
	}

	@Override
	public void run() {
		owner.onShadingRemoved(view, fragment);
	}
}

/*
 * Hands a title to FragmentStackActivity.resetTitle; animateTitleChange attaches it to the
 * outgoing title's animation so that titleView ends up showing the new title.
 */
package iandroid.fragment;

final class ResetTitleRunnable implements Runnable {
	private final FragmentStackActivity activity;
	private final CharSequence title;

	private ResetTitleRunnable(FragmentStackActivity activity, CharSequence title) {
		this.activity = activity;
		this.title = title;
	}

	public static Runnable create(FragmentStackActivity activity, CharSequence title) {
		return new ResetTitleRunnable(activity, title);
	}

	@Override
	public void run() {
		activity.resetTitle(this.title);
	}
}

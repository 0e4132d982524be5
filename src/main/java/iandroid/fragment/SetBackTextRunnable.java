/*
 * Hands a text to FragmentStackActivity.setBackText; animateTitleChange attaches it to the
 * incoming back text animation so that the old title becomes the back text.
 */
package iandroid.fragment;

final class SetBackTextRunnable implements Runnable {
	private final FragmentStackActivity activity;
	private final CharSequence text;

	private SetBackTextRunnable(FragmentStackActivity activity, CharSequence text) {
		this.activity = activity;
		this.text = text;
	}

	public static Runnable create(FragmentStackActivity activity, CharSequence text) {
		return new SetBackTextRunnable(activity, text);
	}

	@Override
	public void run() {
		activity.setBackText(text);
	}
}

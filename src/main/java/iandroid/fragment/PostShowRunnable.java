/*
 * Runnable wrapper that, when run, asks the owning activity to hide its next title; instances come
 * only from the static factory.
 */
package iandroid.fragment;

final class PostShowRunnable implements Runnable {
	private final FragmentStackActivity owner;
	private PostShowRunnable(FragmentStackActivity owner) {
		this.owner = owner;
	}

	public static Runnable create(FragmentStackActivity owner) {
		return new PostShowRunnable(owner);
	}

	@Override
	public void run() {
		owner.hideNextTitle();
	}
}

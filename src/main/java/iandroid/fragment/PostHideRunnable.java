/*
 * Runnable wrapper that, when run, asks the owning activity to hide its next back text; instances
 * come from the static factory.
 */
package iandroid.fragment;

final class PostHideRunnable implements Runnable {
	private final FragmentStackActivity owner;
	private PostHideRunnable(FragmentStackActivity owner) {
		this.owner = owner;
	}

	public static Runnable create(FragmentStackActivity owner) {
		return new PostHideRunnable(owner);
	}

	@Override
	public void run() {
		owner.hideNextBackText();
	}
}

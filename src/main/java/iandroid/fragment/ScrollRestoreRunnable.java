package iandroid.fragment;

/**
 * Scrolls to the saved offset. Needs scrollContainer to be non-null when it runs.
 */
class ScrollRestoreRunnable implements Runnable {
	final ScrollPreservingFragment fragment;

	ScrollRestoreRunnable(ScrollPreservingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The view may be gone before this runs.
		if (fragment.scrollContainer != null)
			fragment.scrollContainer.scrollTo(0, fragment.scrollY);
	}
}

package iandroid.os;

/**
 * Pushes the activity's options to the status bar once the queued refresh runs.
 */
final class RefreshRunnable implements Runnable {
	private final StatusBarController owner;

	RefreshRunnable(StatusBarController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.pushOptions();
	}
}

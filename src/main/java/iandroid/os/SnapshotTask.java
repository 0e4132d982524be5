/*
 * Holds one snapshot request's arguments, so ActivitySnapshotProvider can post it to the main
 * handler and run takeSnapshot there with the same values.
 */
package iandroid.os;

/**
 * Takes one snapshot on the main thread, where the window may be drawn.
 */
final class SnapshotTask implements Runnable {
	private final ActivitySnapshotProvider owner;
	/**
	 * Stored as given, so a -1 width or height reads the window's size when the task runs, not
	 * when the request arrived.
	 */
	private final int scrollX, scrollY, width, height;
	private final float scale;
	private final ResultCallback callback;

	SnapshotTask(ActivitySnapshotProvider owner, int scrollX, int scrollY, int width, int height, float scale,
			ResultCallback callback) {
		this.owner = owner;
		this.scrollX = scrollX;
		this.scrollY = scrollY;
		this.width = width;
		this.height = height;
		this.scale = scale;
		this.callback = callback;
	}

	@Override
	public void run() {
		owner.takeSnapshot(scrollX, scrollY, width, height, scale, callback);
	}
}

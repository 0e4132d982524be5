/*
 * Delivers the folder's background bitmap and source rectangle to its open callback, then clears
 * the callback so it fires at most once.
 */
package io.ilauncher.launcher;

class FolderAnimationRunnable implements Runnable {
	final AnimationOpenFolder folder;

	FolderAnimationRunnable(AnimationOpenFolder folder) {
		this.folder = folder;
	}

	@Override
	public void run() {
		if (folder.openCallback != null) {
			folder.openCallback.onBitmapLoaded(folder.backgroundBitmap, folder.srcRect);
			folder.openCallback = null;
		}
	}
}

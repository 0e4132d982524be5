/*
 * Trimmer hook installed on the blur cache; when trim() is called it makes the owning controller
 * refresh its pages, passing false.
 */
package io.ilauncher.launcher;

class BitmapPreloadCallback implements PoolTrimmer {

    final BitmapPreloadTask task;

    BitmapPreloadCallback(BitmapPreloadTask bitmapPreloadTask) {
        task = bitmapPreloadTask;
    }

    @Override
    public void trim() {
        task.launcher.refreshPages(false);
    }
}

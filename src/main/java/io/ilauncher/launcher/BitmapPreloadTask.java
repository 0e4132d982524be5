/*
 * Runnable that sizes the controller's blur cache from the layout grid, sets its bitmaps to the
 * full settings width and height in ARGB_8888, and installs a BitmapPreloadCallback as its
 * trimmer.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;

class BitmapPreloadTask implements Runnable {

    final WallpaperController launcher;

    BitmapPreloadTask(WallpaperController workspace) {
        launcher = workspace;
    }

    @Override
    public void run() {
        // Worked example: 4 rows, 5 columns and a tablet count of 6 give 3 * (4 * 7) + 6 = 90
        // entries.
        int capacity = 3 * (LauncherLayout.rowCount * (LauncherLayout.columnCount + 2))
            + LauncherLayout.tabletColumnCount;
        launcher.blurCache.setMaxSize(capacity);
        launcher.blurCache.reconfigure(launcher.settings.totalWidth
            , launcher.settings.totalHeight, Bitmap.Config.ARGB_8888);
        launcher.blurCache.setTrimmer(new BitmapPreloadCallback(this));
    }
}

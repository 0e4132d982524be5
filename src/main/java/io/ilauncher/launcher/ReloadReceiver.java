/*
 * Receiver that rebuilds wallpaper-derived state: it empties the icon caches and clears the
 * wallpaper component, so the bitmap sources render slices instead of the mask, then updates the
 * wallpaper.
 */
package io.ilauncher.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {

    final WallpaperController launcher;

    ReloadReceiver(WallpaperController controller) {
        launcher = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        launcher.resetIconCaches();
        launcher.wallpaperComponent = null;
        launcher.updateWallpaper(false);
    }
}

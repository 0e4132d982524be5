/*
 * Bitmap provider for a dock cell at (x, y). It returns the icon mask while a wallpaper component
 * is set; otherwise it returns a wallpaper slice for the cell's position, cached weakly in
 * labelCache.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.lang.ref.WeakReference;

class PointBitmapSource extends BitmapProvider {

    final WallpaperController launcher;

    PointBitmapSource(WallpaperController workspace) {
        launcher = workspace;
    }

    @Override
    public Bitmap createBitmap(int x, int y) {
        Bitmap bitmap = null;
        if (launcher.wallpaperComponent != null) {
            bitmap = launcher.getIconMask();
        } else {
            // The renderer's shared touchPoint serves as scratch space and is overwritten by
            // getItemPosition, so its previous value is lost.
            Point point = launcher.iconRenderer.touchPoint;
            launcher.activity.getDockBar().getGrid().getItemPosition(x, y, point);
            // The cache key is only point.x, so two cells with equal x and different y share one
            // entry.
            WeakReference weakReference = (WeakReference) launcher.labelCache.get(point.x);
            if (weakReference != null) {
                bitmap = (Bitmap) weakReference.get();
            }
            if (bitmap == null) {
                bitmap = launcher.renderWallpaperSlice(true, point);
                // A cleared or missing reference causes a new render, which replaces the entry for
                // this x.
                launcher.labelCache.put(point.x, new WeakReference(bitmap));
            }
        }
        return bitmap;
    }
}

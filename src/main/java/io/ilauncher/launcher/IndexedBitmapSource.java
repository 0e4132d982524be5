/*
 * Bitmap provider keyed by slot index. It returns the controller's icon mask while a wallpaper
 * component is set; otherwise it returns a wallpaper slice for the slot's grid position, cached
 * weakly per index in iconCache.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.lang.ref.WeakReference;

class IndexedBitmapSource extends BitmapProvider {

    final WallpaperController launcher;

    IndexedBitmapSource(WallpaperController workspace) {
        launcher = workspace;
    }

    @Override
    public Bitmap createBitmap(int slotIndex, int unused) {
        Bitmap bitmap = null;
        if (launcher.wallpaperComponent != null) {
            bitmap = launcher.getIconMask();
        } else {
            // Weak references let the garbage collector drop slices; a cleared reference gives
            // null, and the slice is rendered again and re-cached.
            WeakReference weakReference = (WeakReference) launcher.iconCache.get(slotIndex);
            if (weakReference != null) {
                bitmap = (Bitmap) weakReference.get();
            }
            if (bitmap == null) {
                Point point = rapid.decoder.b.n.d.e();
                // The slot index becomes a grid position using the page manager's column count,
                // written into the point.
                launcher.pageManager.getItemPosition(slotIndex, launcher.pageManager.getColumnCount(), point);
                bitmap = launcher.renderWallpaperSlice(false, point);
                rapid.decoder.b.n.d.c(point);
                launcher.iconCache.put(slotIndex, new WeakReference(bitmap));
            }
        }
        return bitmap;
    }
}

package io.ilauncher.launcher;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * The host's wallpaper service: Robolectric keeps the bitmap that setBitmap gives but has no
 * service to draw it back, so getDrawable answers with that bitmap, as a device does.
 */
@Implements(WallpaperManager.class)
public class HostWallpaperManager extends ShadowWallpaperManager {
    @Implementation
    protected Drawable getDrawable() {
        Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
        return bitmap == null ? null : new BitmapDrawable(bitmap);
    }
}

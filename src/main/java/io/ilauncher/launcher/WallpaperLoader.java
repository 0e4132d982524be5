/*
 * Renders the current wallpaper into a bitmap of a requested size. It first tries the wallpaper
 * service directly, reached by reflection on WallpaperManager's internal globals, reading the
 * returned file descriptor and taking a centred region in fitBitmap. If that route is unavailable
 * or returns nothing, it draws WallpaperManager's drawable, enlarged where needed and centred,
 * into an RGB_565 bitmap.
 */
package io.ilauncher.launcher;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import iandroid.util.WallpaperUtils;

import rapid.decoder.e;

public class WallpaperLoader {

    /**
     * Found once and shared by all instances; only set when the service class declares a method
     * named getWallpaper.
     */
    private static Method getWallpaperMethod;
    private Context context;
    private Object globals;
    private Object service;
    /**
     * Stays false when any reflection step fails, which sends every load to the WallpaperManager
     * route.
     */
    private boolean hasWallpaperMethod;

    public WallpaperLoader(Context context) {
        this.context = context;

        try {
            Class<?> wallpaperManagerClass = WallpaperManager.class;
            Field sGlobals = wallpaperManagerClass.getDeclaredField("sGlobals");
            sGlobals.setAccessible(true);
            globals = sGlobals.get(null);
            // mService is read from the globals object itself; both objects are kept for the later
            // reflective call.
            Field mService = globals.getClass().getDeclaredField("mService");
            mService.setAccessible(true);
            service = mService.get(globals);

            // An earlier instance may already have found the method, in which case the search is
            // skipped.
            if (getWallpaperMethod == null) {
                for (Method method : service.getClass().getDeclaredMethods()) {
                    if ("getWallpaper".equals(method.getName())) {
                        getWallpaperMethod = method;
                        method.setAccessible(true);
                        break;
                    }
                }
            }
            hasWallpaperMethod = getWallpaperMethod != null;
        } catch (Exception ignored) {
        }
    }

    public Bitmap loadWallpaper(final int width, final int height) {
        // A null result from the service route, including one caused by a swallowed exception,
        // falls back to the drawable route.
        if (hasWallpaperMethod) {
            Bitmap bitmap = loadFromService(width, height);
            if (bitmap != null) {
                return bitmap;
            }
        }

        return loadFromManager(width, height);
    }

    private Bitmap loadFromManager(final int width, final int height) {
        Bitmap bitmap;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        Drawable drawable = wallpaperManager.getDrawable();
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        int wallpaperWidth = drawable.getIntrinsicWidth();
        int wallpaperHeight = drawable.getIntrinsicHeight();
        // A dimension shorter than the target is raised to the target, and the other dimension is
        // replaced by the helper's result for the current sizes and that target; the height check
        // sees the width from the first step.
        if (wallpaperWidth < width) {
            wallpaperHeight = rapid.decoder.d.a_2.a(wallpaperWidth, wallpaperHeight, width);
            wallpaperWidth = width;
        }
        if (wallpaperHeight < height) {
            wallpaperWidth = rapid.decoder.d.a_2.b(wallpaperWidth, wallpaperHeight, height);
            wallpaperHeight = height;
        }
        // Centres the drawable: a 1440x2560 drawable for a 1080x1920 target gives left 180 and top
        // 320, bounds (-180,-320,1260,2240), so 180 pixels fall outside on each side and 320 above
        // and below.
        int deltaW = wallpaperWidth - width;
        int deltaH = wallpaperHeight - height;
        int left = deltaW / 2;
        int top = deltaH / 2;
        int right = wallpaperWidth - left;
        int bottom = wallpaperHeight - top;
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(-left, -top, right, bottom);
        drawable.draw(canvas);
        WallpaperUtils.release(wallpaperManager);
        return bitmap;
    }

    private Bitmap loadFromService(final int width, final int height) {
        Bitmap bitmap = null;
        if (service != null && globals != null) {
            Bundle outParams = new Bundle();
            try {
                // The call passes the internal globals object and an empty Bundle; a null
                // descriptor leaves the result null and leads to the fallback.
                ParcelFileDescriptor fd = (ParcelFileDescriptor) getWallpaperMethod.invoke(service, globals, outParams);
                if (fd != null) {
                    try {
                        rapid.decoder.p wallpaper = e.a(fd.getFileDescriptor())
                                .a(rapid.decoder.ak.HIGH_OPAQUE)
                                .h(false);
                        bitmap = fitBitmap(wallpaper, width, height);
                    } finally {
                        fd.close();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return bitmap;
    }

    /**
     * A wallpaper at least as large as the target in both dimensions gives a centred rectangle,
     * e.g. 1440x2560 for 1080x1920 yields (180,320)-(1260,2240); one smaller in either dimension
     * is passed the target size with CENTER_CROP instead.
     */
    private static Bitmap fitBitmap(rapid.decoder.p wallpaper, int width, int height) {
        Bitmap bitmap;
        int wallpaperWidth = wallpaper.h();
        int wallpaperHeight = wallpaper.i();

        if (wallpaperWidth < width || wallpaperHeight < height) {
            bitmap = wallpaper.a(width, height, ImageView.ScaleType.CENTER_CROP)
                    .w();
        } else {
            int left = (wallpaperWidth - width) / 2;
            int top = (wallpaperHeight - height) / 2;
            int right = left + width;
            int bottom = top + height;
            bitmap = wallpaper.a(left, top, right, bottom)
                    .w();
        }
        return bitmap;
    }
}

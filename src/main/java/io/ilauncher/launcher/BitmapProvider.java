package io.ilauncher.launcher;

import android.graphics.Bitmap;

/**
 * Provides bitmaps of a requested size.
 */
public abstract class BitmapProvider {
    /**
     * Creates a bitmap of the given size.
     *
     * @param width  the width of the bitmap to create
     * @param height the height of the bitmap to create
     * @return a bitmap
     */
    public abstract Bitmap createBitmap(int width, int height);
}

/*
 * Holds one share of a two-pass blur over raw pixel memory, so blurBitmap can run the shares on
 * several threads. The create factory picks the subclass that matches the bitmap's pixel format.
 * Each task carries the pixel address, its size and radius, its index among threadCount shares,
 * and a pass number that the caller changes between passes.
 */
package iandroid.graphics;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

abstract class BlurTask implements Callable<Void> {

    public final int threadCount;
    public final int currentThread;
    public final long pixels;
    public final int w, h, radius;
    /**
     * Not final, so the same task object can be resubmitted with pass set to 2 after pass 1.
     */
    public int pass;

    public BlurTask(long pixels, int w, int h, int radius, int threadCount, int currentThread, int pass) {
        this.radius = radius;
        this.currentThread = currentThread;
        this.threadCount = threadCount;
        this.pass = pass;
        this.pixels = pixels;
        this.w = w;
        this.h = h;
    }

    /**
     * Only ARGB_8888 and RGB_565 are handled; any other config, null included, throws
     * UnsupportedOperationException.
     */
    public static BlurTask create(Bitmap.Config config, long pixels, int w, int h, int radius, int threadCount, int currentThread, int pass) {
        if (config == Bitmap.Config.ARGB_8888) {
            return new BlurTask8888(pixels, w, h, radius, threadCount, currentThread, pass);

        } else if (config == Bitmap.Config.RGB_565) {
            return new BlurTask565(pixels, w, h, radius, threadCount, currentThread, pass);
        }

        throw new UnsupportedOperationException();
    }
}

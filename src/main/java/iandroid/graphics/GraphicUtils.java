/*
 * Pixel helpers for bitmaps. Java methods clip regions, measure opaque or differing pixels,
 * average colors, limit saturation and convert to and from PNG bytes. Native kernels blur in
 * place. blurBitmap clamps the radius, takes a raw pixel address and splits each of two blur
 * passes into one share per CPU: the calling thread runs share 0 and a shared pool runs the rest.
 * Pass 2 starts only after every share of pass 1 has finished.
 */
package iandroid.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;

import iandroid.io.IOUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The native library libg is not part of the project's sources. The members the launcher's jobs
 * call have Java bodies here; the raw-pointer blur kernels stay native and work only where a libg
 * is installed (blurBitmap has no caller).
 */
public class GraphicUtils {

    static final int cpuCount;
    /**
     * Pool of cpuCount - 1 threads, since the calling thread does one share itself; it is null on
     * a single-core device, where blurBitmap never touches it.
     */
    static final ExecutorService executor;

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        executor = cpuCount == 1 ? null : Executors.newFixedThreadPool(cpuCount - 1);
        try {
            System.loadLibrary("g");
        } catch (UnsatisfiedLinkError ignored) {
            // Without libg only the Java members below are available.
        }
    }

    /**
     * Null rect means the whole bitmap. Otherwise the rect is clipped: for a 100x80 bitmap and
     * rect (90,70)-(130,100), x=90, y=70, w=min(40,10)=10 and h=min(30,10)=10.
     */
    public static void blurRegion(Bitmap bitmap, Rect rect, int radius, int iterations) {
        int x, y, w, h;
        if (rect != null) {
            x = Math.max(0, Math.min(rect.left, bitmap.getWidth()));
            y = Math.max(0, Math.min(rect.top, bitmap.getHeight()));
            w = Math.max(0, Math.min(rect.width(), bitmap.getWidth() - x));
            h = Math.max(0, Math.min(rect.height(), bitmap.getHeight() - y));
        } else {
            x = y = 0;
            w = bitmap.getWidth();
            h = bitmap.getHeight();
        }

        // A rect that lies entirely outside the bitmap clips to zero size and is skipped.
        if (w == 0 || h == 0) {
            return;
        }

        // The end coordinates are start plus size, and no mask is used.
        blur(bitmap, x, y, x + w, y + h, null, 0, 0, radius, iterations);
    }

    /** The share of the middle row's width whose pixels differ from color. */
    public static float getHorizontalOccupationRate(Bitmap bitmap, int color) {
        int w = bitmap.getWidth();
        int[] row = new int[w];
        // Only the row at height/2 is sampled; for a 200-pixel row with 50 differing pixels the
        // result is 0.25.
        bitmap.getPixels(row, 0, w, 0, bitmap.getHeight() / 2, w, 1);
        int count = 0;
        for (int px : row) {
            if (px != color) {
                count++;
            }
        }
        return w == 0 ? 0 : (float) count / w;
    }

    /** Bitmaps are stored as PNG or another format BitmapFactory reads; null when it reads none. */
    public static Bitmap deserializeBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * The square around the visible pixels, narrowed to the part that a mask covering occupation of
     * the width keeps. Null for a bitmap with nothing visible. The Rect comes from the pool.
     */
    public static Rect getSquareBounds(Bitmap bitmap, float occupation) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] row = new int[w];
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                // Any pixel whose alpha byte is nonzero counts as visible.
                if ((row[x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return null;
        }
        // The side is the larger of the visible box's width and height, which makes the result
        // square.
        int side = Math.max(right - left + 1, bottom - top + 1);
        // With side 100 and occupation 0.8 the inset is (int)(100 * 0.2 / 2) = 10, so half = 50 -
        // 10 = 40. Occupation of 0 or less, or 1 or more, gives no inset.
        int inset = occupation > 0 && occupation < 1 ? (int) (side * (1 - occupation) / 2) : 0;
        // The center rounds up: left=10 and right=109 give cx = 120 / 2 = 60. The square can reach
        // past the bitmap's edges.
        int cx = (left + right + 1) / 2, cy = (top + bottom + 1) / 2;
        int half = side / 2 - inset;
        return rapid.decoder.b.n.b.a(cx - half, cy - half, cx + half, cy + half);
    }

    /** True when the bitmap is opaque wherever the mask, stretched over it, is opaque. */
    public static boolean isMaskable(Bitmap bitmap, Bitmap mask) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int mw = mask.getWidth(), mh = mask.getHeight();
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                // Bitmap coordinates are scaled down to mask coordinates with integer division, so
                // with w=200 and mw=100 the pixel at x=199 reads mask column 99.
                int maskAlpha = mask.getPixel(x * mw / w, y * mh / h) >>> 24;
                // Only fully opaque mask pixels are checked, and a bitmap alpha below 0xF0 counts
                // as not opaque. The scan stops at the first failure.
                if (maskAlpha == 0xFF && (row[x] >>> 24) < 0xF0) {
                    return false;
                }
            }
        }
        return true;
    }

    public static native void blur(Bitmap bitmap, int startX, int startY, int endX, int endY, Bitmap mask, int maskX, int maskY, int radius, int iterations);

    /** A copy of the pixels, so unlockPixels has nothing to release. */
    public static ByteBuffer lockPixelsAsByteBuffer(Bitmap bitmap) {
        // Sized by getByteCount to hold every pixel. The rewind is needed because
        // copyPixelsToBuffer leaves the position after the last byte written, and readers expect
        // to start at 0.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        buffer.rewind();
        return buffer;
    }

    private static native long lockPixels(Bitmap bitmap);

    /**
     * Does nothing, which pairs with the copied buffer above; blurBitmap still calls it in its
     * finally block.
     */
    public static void unlockPixels(Bitmap bitmap) {
    }
    /**
     * Each call blurs only share currentThread of threadCount of the pixels at the raw address,
     * for pass 1 or pass 2.
     */
    static native void kernelBlur565(long pixels, int w, int h, int radius, int threadCount, int currentThread, int pass);
    static native void kernelBlur8888(long pixels, int w, int h, int radius, int threadCount, int currentThread, int pass);

    public static int limitSaturation(int color) {
        float[] hsv = new float[3];
        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv);

        // The test is true for hues from 300 through 360 or 0 through 25 whose saturation and
        // value satisfy s² + v² ≥ 0.8.
        boolean whiteOrBlack =
            (hsv[0] >= 300 || hsv[0] <= 25) && (hsv[1] * hsv[1] + hsv[2] * hsv[2] >= .8f);

        if (whiteOrBlack) {
            // Scales saturation and value by the same factor so that s² + v² becomes exactly 0.8:
            // s=v=1 gives ratio sqrt(0.4) ≈ 0.632. Hue and alpha are kept.
            float ratio = (float) Math.sqrt(.8f / (hsv[1] * hsv[1] + hsv[2] * hsv[2]));
            hsv[1] *= ratio;
            hsv[2] *= ratio;
        }

        return whiteOrBlack ?
            Color.HSVToColor(Color.alpha(color), hsv) :
            color;
    }

    public static void blurBitmap(Bitmap bmp, int radius) {
        // Clamped to 2..254, so 0 becomes 2 and 300 becomes 254.
        radius = Math.min(Math.max(2, radius), 254);
        long pixels = lockPixels(bmp);
        // A zero address means there are no pixels to work on, so the bitmap is left as it was.
        if (pixels == 0) {
            return;
        }

        try {
            int w = bmp.getWidth();
            int h = bmp.getHeight();
            Bitmap.Config config = bmp.getConfig();

            // A single core runs both passes in order on the calling thread.
            if (cpuCount == 1) {
                if (config == Bitmap.Config.ARGB_8888) {
                    kernelBlur8888(pixels, w, h, radius, 1, 0, 1);
                    kernelBlur8888(pixels, w, h, radius, 1, 0, 2);

                } else if (config == Bitmap.Config.RGB_565) {
                    kernelBlur565(pixels, w, h, radius, 1, 0, 1);
                    kernelBlur565(pixels, w, h, radius, 1, 0, 2);

                } else {
                    throw new UnsupportedOperationException();
                }

            } else {
                BlurTask tasks[] = new BlurTask[cpuCount];
                // One slot fewer than tasks, because task 0 never goes to the pool.
                Future<Void> futures[] = new Future[cpuCount - 1];

                try {
                    int i;

                    // first pass; the calling thread runs task 0 itself
                    for (i = 0; i < cpuCount; i++) {
                        final BlurTask task = BlurTask.create(config, pixels, w, h, radius, cpuCount, i, 1);
                        tasks[i] = task;
                        if (i != 0) {
                            futures[i - 1] = executor.submit(task);
                        }
                    }

                    tasks[0].call();

                    // Waiting for every first-pass future here makes all of pass 1 finish before
                    // any task of pass 2 starts.
                    for (Future future : futures) {
                        if (!future.isDone()) {
                            future.get();
                        }
                    }

                    // second pass, reusing the same tasks
                    for (i = 0; i < cpuCount; i++) {
                        final BlurTask task = tasks[i];
                        // The pass is changed on the same objects only after all their first-pass
                        // futures are done.
                        task.pass = 2;
                        if (i != 0) {
                            futures[i - 1] = executor.submit(task);
                        }
                    }

                    tasks[0].call();

                    for (Future future : futures) {
                        if (!future.isDone()) {
                            future.get();
                        }
                    }

                } catch (Exception e) {

                }
            }

        } finally {
            // Runs whether the blur finished, threw, or was cut short.
            unlockPixels(bmp);
        }
    }

    public static int averageColor(Bitmap bitmap, boolean ignoreTransparency, int defaultColor) {
        // Long sums keep large bitmaps from overflowing: even 255 per channel over millions of
        // pixels fits.
        long r = 0, g = 0, b = 0, cnt = 0;
        try {
            final int w = bitmap.getWidth();
            final int h = bitmap.getHeight();
            final int[] buf = new int[w];
            int[] pixels;
            for (int y = 0; y < h; y++) {
                pixels = buf;
                bitmap.getPixels(pixels, 0, w, 0, y, w, 1);
                for (int px : pixels) {
                    // With ignoreTransparency set, only fully opaque pixels (alpha 0xFF) are
                    // counted; otherwise every pixel is counted.
                    if (!ignoreTransparency || (px & 0xFF000000) == 0xFF000000) {
                        r += Color.red(px);
                        g += Color.green(px);
                        b += Color.blue(px);
                        cnt++;
                    }
                }
            }
            if (cnt != 0) {
                // Integer division truncates, so one pixel with red 255 and one with red 0 average
                // to 127. The result is always opaque.
                return Color.argb(0xFF, (int) (r / cnt), (int) (g / cnt), (int) (b / cnt));
            }
        } catch (Throwable ex) {

        }

        // Returned when no pixel was counted or when reading the bitmap threw anything.
        return defaultColor;
    }

    public static byte[] toPngBytes(Bitmap bm) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            bm.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, stream);
            return stream.toByteArray();

        } finally {
            // The stream is closed even when compress throws.
            IOUtils.close(stream);
        }
    }
}

/*
 * Wraps bitmap decoding, creation, scaling, PNG encoding and wallpaper loading so that an
 * OutOfMemoryError triggers one memory release through recoverFromOom and exactly one retry; a
 * second failure propagates to the caller. The conversion helpers desaturate, drawableToBitmap,
 * copyToRgb565 and resampleBitmap allocate through createBitmap and so inherit that retry. Every
 * method is static and keeps no state. Results are new bitmaps except where scaleBitmap or
 * drawableToBitmap hand back an existing one.
 */
package io.ilauncher.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import iandroid.graphics.GraphicUtils;

public class BitmapUtils {
    // Frees memory after an OutOfMemoryError so the caller can retry once
    @SuppressLint("InlinedApi")
    private static void recoverFromOom() {
        // On the main thread with a live activity, the activity's own trimMemory runs with level
        // 80 and App.collectMemory is skipped; on any other thread, or with no activity, only
        // App.collectMemory runs.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            LauncherActivity displayActivity = App.getActivity();
            if (displayActivity != null) {
                displayActivity.trimMemory(80);
                return;
            }
        }
        App.collectMemory();
    }

    public static Bitmap decodeBytes(byte[] data) {
        Bitmap decodedBitmap;
        try {
            // A null array throws NullPointerException at data.length before decoding; bytes that
            // BitmapFactory cannot decode yield null rather than an exception.
            decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (OutOfMemoryError exception) {
            recoverFromOom();
            decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return decodedBitmap;
    }

    public static byte[] serializeBitmap(Bitmap image) {
        byte[] imageBytes;
        try {
            imageBytes = GraphicUtils.toPngBytes(image);
        } catch (OutOfMemoryError exception) {
            recoverFromOom();
            imageBytes = GraphicUtils.toPngBytes(image);
        }
        return imageBytes;
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config format) {
        Bitmap newBitmap;
        try {
            newBitmap = Bitmap.createBitmap(width, height, format);
        } catch (OutOfMemoryError exception) {
            recoverFromOom();
            newBitmap = Bitmap.createBitmap(width, height, format);
        }
        return newBitmap;
    }

    public static Bitmap scaleBitmap(Bitmap source, int destWidth, int destHeight, boolean smooth) {
        if (source == null) {
            return null;
        }
        // An exact size match returns the source object itself, not a copy, so callers that
        // recycle the source must first compare identity, as IconRenderer.getXButton does.
        if (source.getWidth() == destWidth && source.getHeight() == destHeight) {
            return source;
        }
        try {
            return Bitmap.createScaledBitmap(source, destWidth, destHeight, smooth);
        } catch (OutOfMemoryError exception) {
            recoverFromOom();
            return Bitmap.createScaledBitmap(source, destWidth, destHeight, smooth);
        }
    }

    public static Bitmap renderBitmap(WallpaperLoader loader, int outputWidth, int outputHeight) {
        Bitmap scaledBitmap;
        try {
            // After an OOM the loader is called a second time, so loadWallpaper must tolerate
            // being invoked again with the same size.
            scaledBitmap = loader.loadWallpaper(outputWidth, outputHeight);
        } catch (OutOfMemoryError exception) {
            recoverFromOom();
            scaledBitmap = loader.loadWallpaper(outputWidth, outputHeight);
        }
        return scaledBitmap;
    }


    public static Bitmap decodeResource(Context context, int drawableId) {
        return decodeResourceWith(context.getResources(), drawableId, null);
    }

    public static Bitmap decodeResourceWith(Resources resource, int resId, Bitmap.Config format) {
        BitmapFactory.Options options;
        // A null format decodes with default options; otherwise the options carry the preferred
        // config, such as ARGB_8888 for the folder overlay.
        if (format == null) {
            options = null;
        } else {
            options = rapid.decoder.b.n.f.d();
            options.inPreferredConfig = format;
        }
        try {
            return BitmapFactory.decodeResource(resource, resId, options);
        } catch (OutOfMemoryError exception) {
            recoverFromOom();
            return BitmapFactory.decodeResource(resource, resId, options);
        } finally {
            rapid.decoder.b.n.f.c(options);
        }
    }

    public static Bitmap drawableToBitmap(Drawable sourceDrawable) {
        if (sourceDrawable == null) {
            return null;
        } else if (sourceDrawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, not a copy, so recycling the result also
            // breaks the drawable.
            return ((BitmapDrawable) sourceDrawable).getBitmap();
        }

        // Drawables without an intrinsic size report -1, so each side is clamped to at least 1
        // pixel; a ColorDrawable, for example, becomes a 1x1 bitmap of its color.
        int width = Math.max(sourceDrawable.getIntrinsicWidth(), 1);
        int height = Math.max(sourceDrawable.getIntrinsicHeight(), 1);
        Bitmap resultBitmap = createBitmap(width, height, Bitmap.Config.ARGB_8888);

        sourceDrawable.setBounds(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());
        Canvas canvasHandler = new Canvas(resultBitmap);
        sourceDrawable.draw(canvasHandler);
        return resultBitmap;
    }

    public static Bitmap desaturate(Bitmap original) {
        if (original == null) {
            return null;
        }

        Paint brush = rapid.decoder.b.n.a.d();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every color to a luminance-weighted gray and leaves alpha unchanged;
        // the copy keeps the source's size and config.
        colorMatrix.setSaturation(0);
        brush.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        Bitmap newBmp = createBitmap(original.getWidth(),
                original.getHeight(), original.getConfig());
        new Canvas(newBmp).drawBitmap(original, 0, 0, brush);
        rapid.decoder.b.n.a.c(brush);
        return newBmp;
    }

    public static Bitmap bytesToBitmap(byte[] data) {
        Bitmap bitmap;
        try {
            bitmap = GraphicUtils.deserializeBitmap(data);
        }catch (OutOfMemoryError e) {
            recoverFromOom();
            bitmap = GraphicUtils.deserializeBitmap(data);
        }
        return bitmap;
    }

    public static Bitmap copyToRgb565(Bitmap src) {
        // RGB_565 stores no alpha, so any transparency in the source is flattened onto the new
        // bitmap's initial pixels.
        Bitmap bitmap = BitmapUtils.createBitmap(src.getWidth(),
                src.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, null);
        return bitmap;
    }

    public static Bitmap resampleBitmap(Bitmap bitmap, int desiredWidth, int desiredHeight) {
        // The whole source is stretched to exactly desiredWidth by desiredHeight with no aspect
        // correction, so a 1080x1920 source asked for 540x540 is squashed vertically. Filtering
        // smooths the scaling, and dithering softens banding in the 16-bit target.
        Bitmap resampledBitmap = BitmapUtils.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.RGB_565);
        Canvas resampledCanvas = new Canvas(resampledBitmap);
        Paint brush = rapid.decoder.b.n.a.a(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Rect src = rapid.decoder.b.n.b.a(0, 0, desiredWidth, desiredHeight);
        resampledCanvas.drawBitmap(bitmap, null, src, brush);
        rapid.decoder.b.n.b.c(src);
        rapid.decoder.b.n.a.c(brush);
        return resampledBitmap;
    }


}

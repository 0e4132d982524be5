/*
 * Turns an app icon into a bitmap of the requested size shaped by the appicon_mask drawable.
 * createIcon first crops the icon to its square bounds and keeps that result only if GraphicUtils
 * judges it maskable against the scaled mask. Otherwise it derives a background color from the
 * icon's inverted average color. It then either draws the icon at three quarters size over the
 * plain mask, or over a vertical gradient that is then cut to the mask shape. maskBounds,
 * maskPaint, hsvBuffer and the cached scaled mask are scratch state shared by one instance's
 * calls, so those calls must not overlap.
 */
package io.ilauncher.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

import iandroid.graphics.ColorPalette;
import iandroid.graphics.GraphicUtils;

import io.ilauncher.launcher2.R;

public class IconMaskRenderer {

    private Bitmap maskBitmap;
    /**
     * Static, so the rate computed from the first instance's mask is reused by every later
     * instance; NaN marks it as not yet computed.
     */
    private static float cachedOccupation = Float.NaN;
    private Rect maskBounds = new Rect();
    private Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private float[] hsvBuffer = new float[3];
    /**
     * Mask scaled to the last requested size, kept between calls by getMaskBitmap.
     */
    private Bitmap cachedBitmap;

    public IconMaskRenderer(Context context) {
        maskBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.appicon_mask);
    }

    private float getOccupationRate() {
        // Calculate the maximum proper percentage of icon the be drawn, done
        // only once
        if (Float.isNaN(cachedOccupation)) {
            cachedOccupation = GraphicUtils.getHorizontalOccupationRate(maskBitmap, 0);
        }
        return cachedOccupation;
    }

    /**
     * Returns null for a null icon, otherwise a new width by height bitmap. When recycleOriginal
     * is set, the source is recycled only after its last draw in each branch.
     */
    public Bitmap createIcon(Bitmap icon, int width, int height, boolean recycleOriginal) {
        if (icon == null) {
            return null;
        }
        Bitmap finalIcon;
        // A null result skips the crop attempt and goes straight to the background fallback.
        Rect squareBounds = GraphicUtils.getSquareBounds(icon, getOccupationRate());
        if (squareBounds != null) {
            // Crop the icon to its square bounds, kept only if the mask fits it
            finalIcon = applyMask(icon, squareBounds, width, height, true);
            rapid.decoder.b.n.b.c(squareBounds);
            if (finalIcon != null) { // The icon is mask-able, we just use it
                if (recycleOriginal) {
                    icon.recycle();
                }
                return finalIcon;
            }
        }
        int backgroundColor = computeBackgroundColor(icon);
        int paletteIndex = ColorPalette.nearestPaletteIndex(backgroundColor, hsvBuffer);
        switch (paletteIndex) {
            case 19:
            case 18:
            case 17:
            case 16:
            case 15:
                // These palette entries are drawn on the plain mask instead of
                // a gradient background
                finalIcon = drawScaledIcon(icon, width, height);
                if (recycleOriginal) {
                    icon.recycle();
                }
                break;
            default:
                // Create icon background using gradient
                Bitmap background = drawGradientBackground(backgroundColor, icon, width, height);
                // Recycling waits until drawGradientBackground has already drawn the icon into the
                // background.
                if (recycleOriginal) {
                    icon.recycle();
                }
                // Mask the whole background without a maskability check
                finalIcon = applyMask(background, null, width, height, false);
                // The masked result is a separate bitmap, so the intermediate background can be
                // released.
                background.recycle();
                break;
        }
        return finalIcon;
    }

    /**
     * Inverts the icon's average color channel by channel and caps HSV saturation at 0.6. For
     * example, average (200, 50, 50) inverts to (55, 205, 205); its saturation of about 0.73 is
     * lowered to 0.6 while hue and value are kept. The HSV of the returned color is left in
     * hsvBuffer.
     */
    private int computeBackgroundColor(Bitmap icon) {
        int averageColor = GraphicUtils.averageColor(icon, true, Color.BLACK);
        // Create icon background by inverting the average color of the icon
        int invR = 255 - Color.red(averageColor);
        int invG = 255 - Color.green(averageColor);
        int invB = 255 - Color.blue(averageColor);
        Color.RGBToHSV(invR, invG, invB, hsvBuffer);
        int backgroundColor;
        if (hsvBuffer[1] > .6f) {
            // Cap the saturation
            hsvBuffer[1] = .6f;
            backgroundColor = Color.HSVToColor(255, hsvBuffer);
        } else {
            backgroundColor = Color.argb(255, invR, invG, invB);
        }
        return backgroundColor;
    }

    /**
     * Fills the bitmap with a vertical gradient whose top is the color's value raised by 0.2 and
     * whose bottom is lowered by 0.2, each clamped to 0..1 (a value of 0.9 gives 1.0 and 0.7). It
     * then draws the icon centered on top.
     */
    private Bitmap drawGradientBackground(int backgroundColor, Bitmap icon,
            int width, int height) {
        // Fill the background with the given color
        Bitmap background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas drawCanvas = new Canvas(background);
        background.eraseColor(backgroundColor);
        Color.colorToHSV(backgroundColor, hsvBuffer);
        float lightness = hsvBuffer[2];
        // Draw gradient
        hsvBuffer[2] = Math.min(hsvBuffer[2] + 0.2f, 1f);
        int color1 = Color.HSVToColor(hsvBuffer);
        hsvBuffer[2] = Math.max(0, lightness - 0.2f);
        int color2 = Color.HSVToColor(hsvBuffer);
        Paint bitmapPaint = rapid.decoder.b.n.a.a(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setShader(new LinearGradient(width / 2, 0, width / 2, height,
                color1, color2, Shader.TileMode.MIRROR));
        drawCanvas.drawPaint(bitmapPaint);
        rapid.decoder.b.n.a.c(bitmapPaint);
        // Draw icon
        drawCenteredIcon(icon, width, height, drawCanvas);
        return background;
    }

    /**
     * Draws the whole mask scaled to the target size as a backdrop, then the icon over it; no
     * DST_IN pass follows, so the icon's own pixels are not cut to the mask.
     */
    private Bitmap drawScaledIcon(Bitmap icon, int width, int height) {
        Bitmap background = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas drawCanvas = new Canvas(background);
        maskBounds.set(0, 0, width, height);
        drawCanvas.drawBitmap(maskBitmap, null, maskBounds, maskPaint);
        drawCenteredIcon(icon, width, height, drawCanvas);
        return background;
    }

    /**
     * Fits the icon into the central three quarters with integer rounding, e.g. width 96 gives a
     * 72 pixel icon at left 12, and width 50 gives 37 at left 6.
     */
    private void drawCenteredIcon(Bitmap icon, int width, int height,
            Canvas drawCanvas) {
        // Draw icon
        int iconWidth = width * 3 / 4;
        int iconHeight = height * 3 / 4;
        int iconLeft = (width - iconWidth) / 2;
        int iconTop = (height - iconHeight) / 2;
        Paint bitmapPaint = rapid.decoder.b.n.a.a(Paint.FILTER_BITMAP_FLAG);
        Rect dst = rapid.decoder.b.n.b.a(iconLeft, iconTop, iconLeft + iconWidth,
                iconTop + iconHeight);
        drawCanvas.drawBitmap(icon, null, dst, bitmapPaint);
        rapid.decoder.b.n.b.c(dst);
        rapid.decoder.b.n.a.c(bitmapPaint);
    }

    /**
     * With checkMaskable, the test uses the mask scaled to the target size, and a failing icon
     * yields null; without it, the full mask is always applied. A null squareBounds draws the
     * whole source.
     */
    private Bitmap applyMask(Bitmap icon, Rect squareBounds, int width,
            int height, boolean checkMaskable) {
        Bitmap bitmask;
        if (checkMaskable) {
            bitmask = getMaskBitmap(width, height);
        } else {
            bitmask = maskBitmap;
        }
        // Clip the bounds of the icon into a square
        Bitmap result = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(result);
        maskBounds.set(0, 0, width, height);
        resultCanvas.drawBitmap(icon, squareBounds, maskBounds, maskPaint);
        if (!checkMaskable
                || GraphicUtils.isMaskable(result, bitmask)) {
            // Well this is masked, time to draw the mask
            maskPaint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.DST_IN));
            // DST_IN keeps the drawn icon's pixels only where the mask is opaque, scaled by the
            // mask's alpha.
            resultCanvas.drawBitmap(bitmask, null, maskBounds, maskPaint);
            // maskPaint is reused for plain draws, so the transfer mode must be reset or the next
            // draw through it would also mask.
            maskPaint.setXfermode(null);
        } else {
            // An icon that is not masked cannot be used
            result = null;
        }
        return result;
    }

    /**
     * Rebuilds the scaled mask only when the size changes, recycling the old one first. A returned
     * bitmap must not be kept across a call with another size or across recycle.
     */
    private Bitmap getMaskBitmap(int width, int height) {
        // Avoid unnecessary allocation when masking an icon, reuse the
        // mask if we can
        if (cachedBitmap == null || (cachedBitmap.getWidth() != width)
                || (cachedBitmap.getHeight() != height)) {
            if (cachedBitmap != null) {
                cachedBitmap.recycle();
            }
            cachedBitmap = Bitmap.createScaledBitmap(maskBitmap, width, height,
                    true);
        }
        return cachedBitmap;
    }

    /**
     * Frees only the scaled mask cache, which the next masking call recreates; maskBitmap stays.
     */
    public void recycle() {
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}

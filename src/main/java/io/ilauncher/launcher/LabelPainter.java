/*
 * Draws launcher items with one shared label Paint whose colour, shadow and typeface are set
 * through the public setters. drawItemWithCache draws an item's shortcut bitmap when one exists or
 * can be rendered. Otherwise it draws the icon, the badge and the label directly. renderCache
 * bakes the label and the icon into the item's shortcut bitmap. Label text is ellipsized to the
 * cell width once and stored in the item's labelCache, so later paint or width changes do not
 * alter labels already cached.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher2.R;

/**
 * Renders item labels and icon bitmaps for grid views.
 * Handles label ellipsization, shadow rendering, and cached bitmap generation.
 */
public class LabelPainter
{
    /** True on API 14 and 15, where labels are drawn centre-aligned. */
    private static final boolean legacyShadowBug =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
        && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;

    /**
     * Lazily measured width of the three-dot ellipsis. 0 means it has not been measured yet.
     */
    private float ellipsisWidth = 0.0f;
    private WallpaperController iconHost;
    /**
     * Shared label paint. drawLabel and renderLabelBitmap set its alpha before drawing, and that
     * alpha stays on the paint afterwards.
     */
    private Paint paint;
    private Point scratchPoint = new Point();
    private boolean shadowEnabled;
    private Rect textBounds = new Rect();

    public LabelPainter(WallpaperController iconHost)
    {
        this.iconHost = iconHost;
        // createLabelPaint reads iconHost's settings, so iconHost must be assigned first.
        paint = createLabelPaint();
        updateTypeface();
    }

    /**
     * Enable or disable the text shadow for labels.
     */
    public void setShadowEnabled(boolean enabled)
    {
        // Work happens only on a change, so repeated calls with the same value leave the paint
        // untouched.
        if (shadowEnabled != enabled)
        {
            shadowEnabled = enabled;
            if (enabled)
                applyShadow();
            else
                paint.clearShadowLayer();
        }
    }

    private void applyShadow()
    {
        float iconShadowRadius;
        int color;
        // Text colour 1 gets a translucent white shadow; any other value gets a translucent black
        // one. Both use alpha 0x50.
        switch (iconHost.getTextColor())
        {
        case 1:
            color = 0x50FFFFFF;
            break;
        default:
            color = 0x50000000;
            break;
        }
        iconShadowRadius = iconHost.getActivity().getResources().getDimension(R.dimen.text_shadow_radius);
        // With zero offsets, the shadow sits directly under the text, so it shows as a glow of the
        // given radius.
        paint.setShadowLayer(iconShadowRadius, 0.0f, 0.0f, color);
    }

    /**
     * Set the colour scheme for label text.
     */
    public void setColorScheme(int colorScheme)
    {
        // 0 selects opaque white and 1 selects opaque black. Other values keep the current colour.
        switch (colorScheme)
        {
        case 0:
            paint.setColor(0xFFFFFFFF);
            break;
        case 1:
            paint.setColor(0xFF000000);
            break;
        default:
            break;
        }
        // Reapplies the shadow, whose colour comes from iconHost.getTextColor rather than from
        // this argument.
        if (shadowEnabled)
            applyShadow();
    }

    /**
     * Draw an item (icon + label).
     */
    public void drawItem(LauncherItem item, Canvas canvas, int x, int y, Paint paint)
    {
        // Items without an icon draw nothing, not even the overlay bitmap.
        if (item.getIcon() != null)
        {
            item.draw(this, canvas, x, y, paint);

            if (item.getCount() != 0)
                drawIconBitmap(item, canvas, x, y, paint);
        }
    }

    /**
     * Draw the item's overlay bitmap at the right edge of its icon.
     */
    public void drawIconBitmap(LauncherItem item, Canvas canvas, int x, int y, Paint paint)
    {
        Bitmap badge = item.loadBadgeBitmap(iconHost.getIconRenderer());
        if (badge != null)
        {
            LauncherLayout settings = iconHost.getSettings();
            // The badge's right side is aligned to the icon's right edge, shifted by
            // shadowOffsetX, and the badge is raised by shadowOffset. Example: x 10, iconWidth 96,
            // badge width 30 and offset 4 give a left edge of 80.
            canvas.drawBitmap(badge, (x + settings.iconWidth) - badge.getWidth() + settings.shadowOffsetX, y - settings.shadowOffset, paint);
        }
    }

    /**
     * Draw the label text for an item.
     */
    public void drawLabel(LauncherItem item, Canvas canvas, int x, int y, int alpha)
    {
        LauncherLayout settings = iconHost.getSettings();
        String labelText = getLabelText(item);
        if (TextUtils.isEmpty(labelText))
            return;

        int drawX;
        // On API 14 and 15 the paint is centre-aligned, so the icon's centre is passed directly.
        // Elsewhere the text is centred from its measured bounds. Example: x 0, iconWidth 96, text
        // width 60 and bounds.left 2 give 16.
        if (legacyShadowBug)
            drawX = x + (settings.iconWidth / 2);
        else
        {
            paint.getTextBounds(labelText, 0, labelText.length(), textBounds);
            drawX = x + ((settings.iconWidth - textBounds.width()) / 2) - textBounds.left;
        }
        paint.setAlpha(alpha);
        // The baseline sits rowHeight below y.
        canvas.drawText(labelText, drawX, y + settings.rowHeight, paint);
    }

    private float measureEllipsis()
    {
        // Measured once per painter; later typeface changes do not update it.
        if (ellipsisWidth == 0.0f)
            ellipsisWidth = paint.measureText("...");
        return ellipsisWidth;
    }

    private String getLabelText(LauncherItem item)
    {
        // The result is stored on the item, so each label is ellipsized only once until its
        // labelCache is cleared.
        if (item.labelCache == null)
        {
            LauncherLayout settings = iconHost.getSettings();
            item.labelCache = ellipsize(item.getLabel(), settings.cellFullWidth);
        }
        return item.labelCache;
    }

    private String ellipsize(String original, int maxWidth)
    {
        int length = original.length();
        float[] widths = new float[length];
        paint.getTextWidths(original, widths);
        float fullWidth = 0.0f;
        for (float w : widths)
            fullWidth += w;

        // Text that fits the width is returned unchanged.
        if (fullWidth <= maxWidth)
            return original;
        else
        {
            String result = "...";
            float ellipsisLength = measureEllipsis();
            // Drops characters from the end until the remaining width plus the ellipsis fits. If
            // no prefix fits, the result is the bare ellipsis. Example: 8 characters of width 10,
            // a maximum of 60 and an ellipsis of 12 keep 4 characters, because 40 + 12 = 52.
            for (int i = length - 1; i >= 0; i--)
            {
                fullWidth -= widths[i];
                if ((fullWidth + ellipsisLength) <= maxWidth)
                {
                    result = original.substring(0, i) + "...";
                    break;
                }
            }
            return result;
        }
    }

    /**
     * Render a label to a bitmap.
     */
    public Bitmap renderLabelBitmap(LauncherItem item, int alpha, Rect reuse)
    {
        Rect bounds;
        // When reuse is null, bounds comes from rapid.decoder.b.n.b.e() and is passed to
        // rapid.decoder.b.n.b.c() on both return paths. A caller's Rect receives the text bounds
        // and stays with the caller.
        if (reuse == null)
            bounds = rapid.decoder.b.n.b.e();
        else
            bounds = reuse;

        String labelText = getLabelText(item);
        paint.setAlpha(alpha);
        paint.getTextBounds(labelText, 0, labelText.length(), bounds);
        int width = bounds.width();
        int height = bounds.height();

        // Empty text still yields a 1x1 bitmap rather than null.
        if (width == 0 || height == 0) {
            if (reuse == null)
                rapid.decoder.b.n.b.c(bounds);
            return BitmapUtils.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }

        // The bitmap is 40 pixels wider than the text, with the text centred in it. Drawing at
        // -bounds.top puts the top of the tallest glyph at row 0. Example: a text width of 100
        // gives a 140-wide bitmap and an x of 20 minus bounds.left.
        Bitmap result = BitmapUtils.createBitmap(width + 40, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);

        if (legacyShadowBug)
            canvas.drawText(labelText, (result.getWidth() / 2), -bounds.top, paint);
        else
            canvas.drawText(labelText, ((result.getWidth() - width) / 2) - bounds.left, -bounds.top, paint);

        if (reuse == null)
            rapid.decoder.b.n.b.c(bounds);
        return result;
    }

    /**
     * Draw an item using its cached shortcut bitmap (if available).
     */
    public void drawItemWithCache(LauncherItem item, Canvas canvas, int x, int y, Paint drawPaint, boolean useCache)
    {
        if (useCache)
        {
            // When a shortcut bitmap exists or can be rendered, it is drawn at the unpadded
            // position and nothing else is drawn. Otherwise drawing falls through to direct
            // drawing.
            Bitmap cachedBitmap = getCachedBitmap(item, true);
            if (cachedBitmap != null)
            {
                LauncherLayout settings = iconHost.getSettings();
                canvas.drawBitmap(cachedBitmap, settings.unpadX(x), settings.unpadY(y), drawPaint);
                return;
            }
        }
        drawItem(item, canvas, x, y, drawPaint);
        // A null paint draws the label fully opaque.
        drawLabel(item, canvas, x, y, drawPaint == null ? 255 : drawPaint.getAlpha());
    }

    /**
     * Get or render a cached bitmap for an item.
     */
    public Bitmap getCachedBitmap(LauncherItem item, boolean autoRender)
    {
        if (item == null)
            return null;

        Bitmap cached = item.getShortcut();
        // With autoRender false, only an existing shortcut is returned; nothing is rendered.
        if (cached == null && autoRender)
            cached = renderCache(item);
        return cached;
    }

    /**
     * Render a cached bitmap for an item (icon + label baked together).
     */
    public Bitmap renderCache(LauncherItem item)
    {
        LauncherLayout settings = iconHost.getSettings();
        Bitmap bitmap = item.loadShortcut();
        // Without a target bitmap from loadShortcut, nothing is rendered and callers fall back to
        // direct drawing.
        if (bitmap == null)
            return null;

        scratchPoint.y = scratchPoint.x = 0;
        // The item is drawn at the point that toGlobal maps (0,0) to, not at the bitmap's corner.
        settings.toGlobal(scratchPoint);
        // Clears the bitmap to fully transparent before drawing.
        bitmap.eraseColor(0);
        Canvas canvas = new Canvas(bitmap);
        // The label is drawn before the icon, so the icon paints over any overlap.
        drawLabel(item, canvas, scratchPoint.x, scratchPoint.y, 255);
        drawItem(item, canvas, scratchPoint.x, scratchPoint.y, null);
        return bitmap;
    }

    private Paint createLabelPaint()
    {
        LauncherLayout settings = iconHost.getSettings();
        // 129 is ANTI_ALIAS_FLAG plus SUBPIXEL_TEXT_FLAG (1 + 128).
        Paint paint = new Paint(129);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(settings.minScaledPx(12.5f));
        // drawLabel and renderLabelBitmap rely on this centre alignment whenever legacyShadowBug
        // is true.
        if (legacyShadowBug)
            paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /**
     * Update the typeface used for labels.
     */
    public void updateTypeface()
    {
        // Neither ellipsisWidth nor the items' labelCache values are reset here, so both keep
        // their earlier measurements.
        paint.setTypeface(iconHost.getThemeHelper().getTypefaceFor(FontRole.GENERAL));
    }
}

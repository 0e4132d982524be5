/*
 * Builds and caches the small bitmaps and paints used when drawing launcher icons: the delete x
 * button, a darkening paint, notification count badges and the folder background overlay. Sizes
 * come from the LauncherLayout taken at construction, the badge typeface from the TypefaceCache,
 * and overlay resizing from the IconLoader. The x button, dim filter and dim paint are built on
 * first request and rebuilt after releaseBitmaps. Badges are held only weakly per count, while the
 * folder overlay, once built, is never cleared.
 */
package io.ilauncher.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.SparseArray;

import io.ilauncher.launcher2.R;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class IconRenderer {
    public Rect srcRect = new Rect();
    public Rect dstRect = new Rect();
    public Point touchPoint = new Point();
    public Paint paint = new Paint();
    public Paint antiAliasPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Context appContext;
    private LauncherLayout layout;
    private TypefaceCache iconProvider;
    private IconLoader dataSource;

    private SparseArray<WeakReference<Bitmap>> badgeCache;
    private Bitmap xButtonBitmap;
    private ColorMatrixColorFilter darkenFilter;
    private Paint dimPaint;
    private Bitmap folderOverlay;

    public IconRenderer(Context context, WallpaperController settings) {
        // The application context is kept rather than the passed one, so a long-lived renderer
        // does not hold an activity.
        this.appContext = context.getApplicationContext();
        this.layout=settings.getSettings();
        this.iconProvider=settings.getThemeHelper();
        this.dataSource=settings.getWorkspaceHelper();
    }

    public void onRecycle() {}

    public void releaseBitmaps() {
        // Only references are dropped: the x button is not recycled, and badges and the folder
        // overlay stay cached.
        xButtonBitmap = null;
        darkenFilter = null;
        dimPaint = null;
    }
    public Bitmap getXButton() {
        if (xButtonBitmap == null) {
            LauncherLayout unit = layout;
            Bitmap baseBitmap = BitmapUtils
                    .decodeResource(appContext, R.drawable.xbutton);
            // The resource is scaled by iconWidth / dp(60). For example, iconWidth 180 on a
            // density-3 screen gives 180/180, so scaleBitmap returns the same object and the
            // identity check below skips recycling it.
            Bitmap resizedBitmap = BitmapUtils.scaleBitmap(baseBitmap, unit
                    .unitsToIconWidthScaled(baseBitmap.getWidth()), unit
                    .unitsToIconHeightScaled(baseBitmap.getHeight()), true);
            if (baseBitmap != resizedBitmap) {
                baseBitmap.recycle();
            }
            xButtonBitmap = resizedBitmap;
        }
        return xButtonBitmap;
    }

    public ColorMatrixColorFilter getDimFilter() {
        if (darkenFilter == null) {
            // Multiplies red, green and blue by 0.75 and keeps alpha, so a channel value of 200
            // becomes 150.
            float[] matrix = new float[]{
                    0.75f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.75f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.75f, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f, 0.0f
            };
            darkenFilter = new ColorMatrixColorFilter(matrix);
        }
        return darkenFilter;
    }

    public Paint getDimPaint() {
        if (dimPaint == null) {
            dimPaint = new Paint();
            dimPaint.setColorFilter(getDimFilter());
            // An alpha of 224 out of 255 leaves the dimmed draw about 88% opaque.
            dimPaint.setAlpha(224);
        }
        return dimPaint;
    }

    public Bitmap getBadge(int notificationCount) {
        boolean isCacheEmpty;

        WeakReference<Bitmap> value;
        // Entries are weak references, so a badge stays reusable only while something else holds
        // it; a cleared or missing entry is redrawn and overwrites its slot.
        if ((isCacheEmpty = badgeCache == null)) {
            value = null;
        } else {
            value = badgeCache.get(notificationCount);
        }

        Bitmap badgeBitmap;
        if (value == null) {
            badgeBitmap = null;
        } else {
            badgeBitmap = value.get();
        }

        if (badgeBitmap == null) {
            badgeBitmap = drawBadge(notificationCount);
            if (isCacheEmpty) {
                badgeCache = new SparseArray<>();
            }

            badgeCache.put(notificationCount, new WeakReference<Bitmap>(badgeBitmap));
        }

        return badgeBitmap;
    }

    // Wide counts stretch the middle slice of the badge, keeping both ends intact
    private Bitmap drawBadge(int notificationCount) {
        Bitmap badgeBitmap = BitmapUtils.decodeResource(appContext, R.drawable.badge);
        int originalWidth = badgeBitmap.getWidth();
        int originalHeight = badgeBitmap.getHeight();
        // The height is derived from the drawable's width, so an unstretched badge is square,
        // resizedHeight pixels on each side.
        int resizedHeight = layout.unitsToIconWidthScaled(originalWidth);
        Paint drawBrush;
        drawBrush = rapid.decoder.b.n.a.a(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);

        drawBrush.setTextSize(layout.ratioToIconHeight(16));
        drawBrush.setTextAlign(Paint.Align.CENTER);
        drawBrush.setColor(0xFFFFFFFF);
        drawBrush.setTypeface(iconProvider.getTypefaceFor(FontRole.BADGE_COUNT));
        // Groups thousands with the default locale's separator, so 1234 becomes "1,234" in an
        // English locale.
        String countText = new DecimalFormat("#,###").format(notificationCount);
        Rect maxTextRect = rapid.decoder.b.n.b.e();
        drawBrush.getTextBounds(countText, 0, countText.length(), maxTextRect);
        // The badge widens only by how far the text exceeds unitsToIconWidth(9). With iconWidth
        // 120 that allowance is 18, so text 20 pixels wide on a 60-pixel badge gives targetWidth
        // 62.
        int targetWidth = resizedHeight + Math.max(0, maxTextRect.width() - layout.unitsToIconWidth(9));
        Bitmap bitmapToDraw = BitmapUtils.createBitmap(targetWidth, resizedHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapToDraw);
        Paint brush;
        // A filtering paint is used only when the drawable must be rescaled; at native size a null
        // paint draws it unfiltered.
        if (resizedHeight != originalWidth) {
            brush = rapid.decoder.b.n.a.a(Paint.FILTER_BITMAP_FLAG);
        } else {
            brush = null;
        }
        if (targetWidth > resizedHeight) {
            // Splits the source into two equal end caps and a 1- or 2-pixel middle. Width 40 gives
            // caps 0-19 and 21-40 with middle 19-21; width 41 gives caps 0-20 and 21-41 with
            // middle 20-21. Both caps are drawn iconWidth wide, and only the middle stretches to
            // fill the rest.
            int cropWidth = originalWidth / 2;
            int adjustedWidth = cropWidth - ((originalWidth & 1) == 0 ? 1 : 0);
            int targetIndent = cropWidth + 1;
            int iconWidth = layout.unitsToIconWidthScaled(adjustedWidth);
            Rect source = rapid.decoder.b.n.b.e();
            Rect destination = rapid.decoder.b.n.b.e();
            source.set(0, 0, adjustedWidth, originalHeight);
            destination.set(0, 0, iconWidth, resizedHeight);
            canvas.drawBitmap(badgeBitmap, source, destination, brush);
            source.left = targetIndent;
            source.right = originalWidth;
            destination.left = targetWidth - iconWidth;
            destination.right = targetWidth;
            canvas.drawBitmap(badgeBitmap, source, destination, brush);
            source.left = adjustedWidth;
            source.right = targetIndent;
            destination.left = iconWidth;
            destination.right = targetWidth - iconWidth;
            canvas.drawBitmap(badgeBitmap, source, destination, brush);
        } else {
            // Narrow counts draw the whole badge scaled into targetWidth by resizedHeight, reusing
            // the text-bounds rect as the destination.
            maxTextRect.set(0, 0, targetWidth, resizedHeight);
            canvas.drawBitmap(badgeBitmap, null, maxTextRect, brush);
        }
        rapid.decoder.b.n.a.c(brush);
        rapid.decoder.b.n.b.c(maxTextRect);
        // With CENTER alignment, x is the text's horizontal center; y is the baseline, raised
        // unitsToIconHeight(5) from the bottom.
        canvas.drawText(countText, targetWidth / 2,
                resizedHeight - layout.unitsToIconHeight(5), drawBrush);
        rapid.decoder.b.n.a.c(drawBrush);
        return bitmapToDraw;
    }


    public Bitmap getFolderOverlay() {
        if (folderOverlay == null) {
            // Decoding as ARGB_8888 keeps an alpha channel in the overlay before the IconLoader
            // resizes it.
            Bitmap decodedOverlay = BitmapUtils.decodeResourceWith(appContext.getResources(),
                    R.drawable.folder_background_overlay, Bitmap.Config.ARGB_8888);
            folderOverlay = dataSource.resizeIcon(decodedOverlay, true);
        }
        return folderOverlay;
    }

    public void onPause() {
    }
}

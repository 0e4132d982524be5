/*
 * Draws a centred row of page dots that highlights the current page. When shown, the magnifier
 * comes first and is highlighted for page -1. Bitmaps are decoded from resources for color theme 0
 * or 1 whenever the theme or magnifier visibility changes. The row's geometry is recomputed on
 * each draw from pageCount and the dot and magnifier sizes. Alpha goes to View.setAlpha on API 11
 * and above, and otherwise to the paint used for every bitmap.
 */
package io.ilauncher.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import io.ilauncher.launcher2.R;

//
// An indicator showing one dot per page, optionally preceded by a magnifier.
//
public class PageIndicator extends View {

    public PageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageIndicator(Context context) {
        super(context);
        init();
    }

    private int pageCount = 1;
    /**
     * Integer.MIN_VALUE matches no dot index and not -1, so nothing is highlighted until
     * setCurrentPage is called.
     */
    private int currentPage = Integer.MIN_VALUE;
    private boolean showMagnifier;
    private Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Rect indicatorRect = new Rect();

    private Bitmap dotActive, dotDeactive;
    private Bitmap magnifierWhiteChecked, magnifierWhiteDefault;
    private int dotSize, dotMargin, magnifierSize, magnifierMargin;

    private int colorTheme;

    private void init() {

        Resources resources = getResources();

        dotSize = resources.getDimensionPixelSize(R.dimen.page_indicator_dot_size);
        dotMargin = resources.getDimensionPixelSize(R.dimen.page_indicator_dot_margin);

        magnifierSize = resources.getDimensionPixelSize(R.dimen.page_indicator_magnifier_size);
        magnifierMargin = resources.getDimensionPixelSize(R.dimen.page_indicator_magnifier_margin);

        // init loads theme 0 while showMagnifier is still false, so only dot bitmaps are decoded
        // at first.
        setColorTheme(0);

        setDrawingCacheQuality(DRAWING_CACHE_QUALITY_LOW);
    }

    public void setShowMagnifier(boolean show) {
        if (showMagnifier != show) {
            showMagnifier = show;
            loadBitmaps();
            invalidate();
        }
    }

    public void setColorTheme(int work) {
        colorTheme = work;
        loadBitmaps();
        invalidate();
    }

    /**
     * A theme other than 0 or 1 keeps whatever bitmaps were loaded before. Hidden magnifier
     * bitmaps are set to null so they need not stay in memory.
     */
    void loadBitmaps() {
        final int theme = colorTheme;
        final Resources resources = getResources();

        switch (theme) {
            case 0:
                dotActive = BitmapFactory.decodeResource(resources, R.drawable.dot_active);
                dotDeactive = BitmapFactory.decodeResource(resources, R.drawable.dot_deactive);
                if (showMagnifier) {
                    magnifierWhiteDefault = BitmapFactory.decodeResource(resources, R.drawable.page_indicator_magnifier_white_default);
                    magnifierWhiteChecked = BitmapFactory.decodeResource(resources, R.drawable.page_indicator_magnifier_white_checked);
                } else {
                    magnifierWhiteDefault = magnifierWhiteChecked = null;
                }
                break;
            case 1:

                dotActive = BitmapFactory.decodeResource(resources, R.drawable.dot_active_black);
                dotDeactive = BitmapFactory.decodeResource(resources, R.drawable.dot_deactive_black);
                if (showMagnifier) {
                    magnifierWhiteDefault = BitmapFactory.decodeResource(resources, R.drawable.page_indicator_magnifier_black_default);
                    magnifierWhiteChecked = BitmapFactory.decodeResource(resources, R.drawable.page_indicator_magnifier_black_checked);
                } else {
                    magnifierWhiteDefault = magnifierWhiteChecked = null;
                }
                break;
        }

        if (!showMagnifier) {
            magnifierWhiteDefault = magnifierWhiteChecked = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        final int dotSize = this.dotSize;
        final int dotMargin = this.dotMargin;

        // For example, with pageCount 3, dotSize 10 and dotMargin 6, w = 30 + 12 = 42. Adding a
        // magnifier of 20 plus a margin of 8 gives 70, so on a 200-pixel-wide view the row starts
        // at (200 - 70) / 2 = 65.
        final int w = pageCount * dotSize + (pageCount - 1) * dotMargin;

        final int width = showMagnifier ? w + (magnifierSize + magnifierMargin) : w;

        int left = (getWidth() - width) / 2;

        Rect rect = indicatorRect;

        Bitmap bitmap;
        int right;

        if (showMagnifier) {
            // Page -1 stands for the magnifier, so it shows the checked bitmap only then.
            bitmap = currentPage == -1 ? magnifierWhiteChecked : magnifierWhiteDefault;

            right = left + magnifierSize;
            rect.set(left, 0, right, magnifierSize);
            canvas.drawBitmap(bitmap, null, rect, paint);

            left = right + magnifierMargin;
        }

        for (int i = 0; i < pageCount; i++) {
            bitmap = currentPage == i ? dotActive : dotDeactive;

            right = left + dotSize;
            rect.set(left, 0, right, dotSize);
            canvas.drawBitmap(bitmap, null, rect, paint);

            // Each dot advances left by its size plus the margin, so no margin trails the last
            // dot.
            left = right + dotMargin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is taken from the parent's spec, and the height is forced to fit the taller of
        // a dot or the magnifier.
        setMeasuredDimension(getMeasuredWidth(), Math.max(dotSize, magnifierSize));
    }

    public void setPageCount(int pageCount) {
        // Counts below 1 are raised to 1, so at least one dot is always drawn.
        pageCount = Math.max(1, pageCount);

        if (this.pageCount != pageCount) {
            this.pageCount = pageCount;
            setCurrentPage(currentPage);
            invalidate();
        }
    }

    public void setCurrentPage(int currentPage) {
        if (this.currentPage != currentPage) {
            this.currentPage = currentPage;
            invalidate();
        }
    }

    @SuppressLint("NewApi")
    public void setAlpha(int alpha) {
        // Alpha is clamped to 0 to 255 and on API 11 and above mapped to 0 to 1; for example, 300
        // becomes 255 and then 1.0f.
        alpha = Math.min(Math.max(alpha, 0), 255);

        if (App.hasApi11) {
            super.setAlpha(alpha / 255f);
        } else {
            if (paint.getAlpha() != alpha) {
                paint.setAlpha(alpha);
                invalidate();
            }
        }
    }
}

package io.ilauncher.launcher.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.nineoldandroids.util.IntProperty;

/**
 * Wraps the search field's background so its right edge can be animated in, leaving room for the
 * cancel button: the wrapped drawable is drawn inset by rightInset, and never narrower than the
 * reserved width.
 */
public class AnimatedBackground extends Drawable {
    public static final IntProperty<AnimatedBackground> RIGHT_INSET = new RightInsetProperty("rightInset");

    private final Drawable drawable;
    private int rightInset;
    private int reservedWidth;

    public AnimatedBackground(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getRightInset() {
        return rightInset;
    }

    public void setRightInset(int rightInset) {
        this.rightInset = rightInset;
        invalidateSelf();
    }

    /** The width the background keeps whatever the inset. */
    public void setReservedWidth(int reservedWidth) {
        this.reservedWidth = reservedWidth;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int right = Math.max(bounds.left + reservedWidth, bounds.right - rightInset);
        drawable.setBounds(bounds.left, bounds.top, Math.min(bounds.right, right), bounds.bottom);
        drawable.draw(canvas);
    }

    @Override
    public boolean getPadding(Rect padding) {
        return drawable.getPadding(padding);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}

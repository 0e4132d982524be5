/*
 * Draws one launcher item at a float position that animation code can drive through the six static
 * FloatProperty objects for position, translation and scale. Most items are drawn once into a
 * cached bitmap, which is re-rendered only when item, dimming, label or X-button changes mark it
 * dirty. Items that show seconds are drawn straight to the canvas and invalidate themselves on
 * every frame. bind must run before drawing, since drawItem uses the settings and renderers it
 * stores. bitmapWidth and bitmapHeight are package-visible and not assigned here; bind queues a
 * FloatingIconInitializer with this view for when layout is known.
 */
package io.ilauncher.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import io.ilauncher.launcher.model.LauncherItem;

/**
 * A View for icons which can be manipulated using properties.
 */
public class FloatingIconView extends View {

    //-------------------------------------------------------------------------------------------
    // Properties for the icon's position, translation and scale
    //-------------------------------------------------------------------------------------------

    public static final com.nineoldandroids.util.FloatProperty<FloatingIconView> LEFT = new IconLeftProperty("left");
    public static final com.nineoldandroids.util.FloatProperty<FloatingIconView> TOP = new IconTopProperty("top");
    public static final com.nineoldandroids.util.FloatProperty<FloatingIconView> ICON_TRANSLATION_X = new IconTranslationXProperty("iconTranslationX");
    public static final com.nineoldandroids.util.FloatProperty<FloatingIconView> ICON_TRANSLATION_Y = new IconTranslationYProperty("iconTranslationY");
    public static final com.nineoldandroids.util.FloatProperty<FloatingIconView> ICON_SCALE_X = new IconScaleXProperty("iconScaleX");
    public static final com.nineoldandroids.util.FloatProperty<FloatingIconView> ICON_SCALE_Y = new IconScaleYProperty("iconScaleY");

    float iconLeft;
    float iconTop;
    /**
     * Translation and scale start at identity, 0 and 1, so a fresh view draws the icon at
     * (iconLeft, iconTop + top padding) unscaled.
     */
    float iconTranslationX = 0, iconTranslationY = 0;
    float iconScaleX = 1, iconScaleY = 1;

    //-------------------------------------------------------------------------------------------

    public FloatingIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FloatingIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingIconView(Context context) {
        super(context);
    }


    private LabelPainter iconRenderer;
    LauncherLayout settings;
    private IconRenderer iconResources;

    public void bind(WallpaperController resources, LabelPainter iconRenderer) {
        this.iconRenderer = iconRenderer;

        settings = resources.getSettings();
        iconResources = resources.getIconRenderer();

        settings.runWhenLaidOut(new FloatingIconInitializer(this));
    }

    int bitmapWidth;
    int bitmapHeight;

    private LauncherItem item;

    /**
     * The comparison is by reference, so the same item changed in place does not mark the cache
     * dirty.
     */
    public void setItem(LauncherItem item) {
        if (this.item != item) {
            this.item = item;
            cacheDirty = true;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (item != null) {
            float xPosition = iconLeft;
            // Only the top padding shifts the icon; the left padding is not applied.
            float yPosition = iconTop + getPaddingTop();

            // The scale is skipped at exactly 1 on both axes. With iconScaleX 2, the pivot is the
            // icon's translated top-left corner, so that corner stays put while the icon grows
            // right and down.
            if (iconScaleX != 1 || iconScaleY != 1) {
                // After scaling, the point (xPosition + translationX, yPosition + translationY)
                // should have the same position.
                canvas.scale(iconScaleX, iconScaleY, xPosition + iconTranslationX, yPosition + iconTranslationY);
            }

            // A seconds-showing item is drawn live after translating the origin, because drawItem
            // places content at settings offsets relative to the icon. invalidate then schedules
            // the next frame, so this view redraws continuously while such an item is shown.
            if (item.showsSeconds()) {
                canvas.translate(xPosition + iconTranslationX, yPosition + iconTranslationY);
                drawItem(canvas);
                invalidate();
            } else {
                Bitmap bitmap = renderBitmap();
                // renderBitmap gives null after an OutOfMemoryError; nothing is drawn then.
                if (bitmap != null)
                    canvas.drawBitmap(bitmap, xPosition + iconTranslationX, yPosition + iconTranslationY, iconResources.antiAliasPaint);
            }
        }
    }

    private Bitmap cachedBitmap;
    private boolean cacheDirty = false;

    private void drawItem(Canvas canvas) {

        // The paint is shared through the IconRenderer, so it is reset on each draw to drop state
        // left by other users. An alpha of 224 of 255 draws the item at about 88% opacity.
        Paint paint = iconResources.paint;
        paint.reset();
        paint.setFilterBitmap(true);
        paint.setAlpha(224);

        if (darken) {
            paint.setColorFilter(iconResources.getDimFilter());
        }

        // The item sits at extentLeft and topInset inside the bitmap, leaving room above and to
        // the left. The X button uses that room and is drawn at x = extentLeft - minPadX, y = 0.
        int left = settings.extentLeft;
        int top = settings.topInset;

        if (showText) {
            iconRenderer.drawItemWithCache(item, canvas, left, top, paint, false);
        } else {
            iconRenderer.drawItem(item, canvas, left, top, paint);
        }

        // The X button is drawn only for movable items, and its color filter is cleared first so
        // dimming does not tint it.
        if (showXButton && item.isMovable()) {
            paint.setColorFilter(null);
            canvas.drawBitmap(iconResources.getXButton(), settings.extentLeft - settings.minPadX, 0, paint);
        }
    }

    // Draws the item with a dimming color filter.
    private boolean darken = false;

    /**
     * Dimming, label and X-button setters mark the cache dirty because they change what drawItem
     * paints. The position setters below only invalidate, since position is applied when the
     * cached bitmap is drawn.
     */
    public void setDarken(boolean darken) {
        if (this.darken != darken) {
            this.darken = darken;
            invalidate();
            cacheDirty = true;
        }
    }

    private boolean showText = true;

    public void setShowText(boolean showText) {
        if (this.showText != showText) {
            this.showText = showText;
            invalidate();
            cacheDirty = true;
        }
    }

    private boolean showXButton = true;

    public void setShowXButton(boolean showXButton) {
        if (this.showXButton != showXButton) {
            this.showXButton = showXButton;
            invalidate();
            cacheDirty = true;
        }
    }

    /**
     * The first call allocates a bitmapWidth by bitmapHeight ARGB_8888 bitmap and draws into it.
     * On OutOfMemoryError it returns null, and the next draw tries again. Later calls reuse that
     * bitmap, erasing it to transparent and redrawing only when the cache is dirty, so its size
     * stays fixed until releaseBitmap. Both dimensions must be positive by the first cached draw,
     * because createBitmap throws IllegalArgumentException otherwise and that is not caught here.
     */
    private Bitmap renderBitmap() {

        if (cachedBitmap == null) {
            try {
                cachedBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cachedBitmap);
                drawItem(canvas);
                cacheDirty = false;
            } catch (OutOfMemoryError ignored) {
                cachedBitmap = null;
            }
        } else if (cacheDirty) {
            cachedBitmap.eraseColor(0);
            Canvas canvas = new Canvas(cachedBitmap);
            drawItem(canvas);
            cacheDirty = false;
        }

        return cachedBitmap;
    }

    /**
     * After release, the next cached draw allocates a fresh bitmap at the current dimensions.
     */
    public void releaseBitmap() {
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    public float getIconLeft() {
        return iconLeft;
    }

    public float getIconTop() {
        return iconTop;
    }

    /**
     * The position, translation and scale setters only trigger a redraw, and the cached bitmap is
     * left as it is.
     */
    public void setIconLeft(float left) {
        if (iconLeft != left) {
            this.iconLeft = left;
            invalidate();
        }
    }

    public void setIconTop(float top) {
        if (this.iconTop != top) {
            this.iconTop = top;
            invalidate();
        }
    }

    public void setIconTranslationX(float iconTranslationX) {
        if (this.iconTranslationX != iconTranslationX) {
            this.iconTranslationX = iconTranslationX;
            invalidate();
        }
    }

    public void setIconTranslationY(float iconTranslationY) {
        if (this.iconTranslationY != iconTranslationY) {
            this.iconTranslationY = iconTranslationY;
            invalidate();
        }
    }

    public void setIconScaleX(float iconScaleX) {
        if (this.iconScaleX != iconScaleX) {
            this.iconScaleX = iconScaleX;
            invalidate();
        }
    }

    public void setIconScaleY(float iconScaleY) {
        if (this.iconScaleY != iconScaleY) {
            this.iconScaleY = iconScaleY;
            invalidate();
        }
    }


    public float getIconTranslationX() {
        return iconTranslationX;
    }

    public float getIconTranslationY() {
        return iconTranslationY;
    }
}

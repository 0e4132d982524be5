/*
 * Draws a dragged launcher item with a repeating wobble. A six-step cycle, timed by uptime, tilts
 * the item by 2 degrees one way or the other around a random pivot and drops it by one dp on some
 * steps. The level frame is cached in cachedBitmap, and renderLayer builds the two tilted copies
 * from that cache; items that show seconds skip the tilted copies and redraw. When raw progress
 * first reaches 1.0 the item becomes settled and the overlay from grid.getXButton is stamped onto
 * the caches; before that the overlay is scaled by progress. draw goes through drawStep to
 * drawLayer or drawCached, then to renderLayer or renderMain, and finally to drawFrame.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.WallpaperController;

public class ShakeEffect extends DragAnimation {

    /**
     * Becomes true once raw drag progress equals 1.0. From then on the overlay is drawn at full
     * size instead of scaled by progress. renderAll and drawFrame set it, and nothing here clears
     * it.
     */
    protected boolean settled = false;
    /**
     * topBitmap holds the frame rotated by -2 degrees and bottomBitmap the one rotated by +2. Both
     * are built lazily from cachedBitmap by renderLayer, are drawn 2 px inside their bitmap, and
     * are released by reset.
     */
    protected Bitmap topBitmap;
    /**
     * Unrotated frame drawn with its origin at (cellCount, topInset). renderMain builds or redraws
     * it, and drawCached blits it back offset by the same amounts.
     */
    protected Bitmap cachedBitmap;
    protected Bitmap bottomBitmap;

    public int initialPhase = (int) (Math.random() * 4);
    /**
     * Milliseconds per step, from 30 to 39, so a full six-step cycle takes 180 to 234 ms. The
     * value is random for each instance.
     */
    public int period = (int) (Math.random() * 10) + 30;
    /**
     * Current position in the six-step cycle, from 0 to 5, moved on only by advance().
     */
    public int step = 0;
    public long lastStepTime = 0;
    /**
     * Rotation pivot relative to the item's draw position, picked at random within the icon size.
     * reversed swaps which steps tilt which way.
     */
    public int pivotX, pivotY;
    public boolean reversed;

    public ShakeEffect(LauncherLayout grid) {
        pivotX = (int) (Math.random() * grid.iconWidth);
        pivotY = (int) (Math.random() * grid.iconHeight);
        reversed = Math.random() < 0.5;
    }

    /**
     * Steps 2, 3 and 4 move the item down by one dp; steps 0, 1 and 5 leave y unchanged.
     */
    int jitter(int y, LauncherLayout grid) {
        return (step >= 2 && step <= 4) ? y + grid.dp(1) : y;
    }

    int direction() {
        // steps 1-2 tilt one way, steps 4-5 the other, the rest stay level
        int s = (step >= 1 && step <= 2) ? -1 :
                (step >= 4 && step <= 5) ? 1 :
                        0;
        // With reversed false the sign is flipped, so step 1 gives 1 and step 4 gives -1. With
        // reversed true, step 1 gives -1.
        return reversed ? s : -s;
    }

    public void advance() {
        long now = SystemClock.uptimeMillis();
        // Moves at most one step per call, and only once period ms have passed. With period 35 and
        // lastStepTime 100, a call at 134 keeps the step and a call at 135 moves it, wrapping 5 to
        // 0. A long pause still advances only one step, and the first call always steps because
        // lastStepTime starts at 0.
        if (now - lastStepTime >= period) {
            lastStepTime = now;
            step = (step + 1) % 6;
        }
    }

    private void drawFrame(DragContext ac, Canvas canvas, int x, int y, Paint paint) {
        ac.iconCache.drawItemWithCache(item, canvas, x, y, paint, false);

        // The check is for exact equality with 1.0, so progress that stops short keeps the overlay
        // off here.
        if (!settled && ac.getRawProgress() == 1.0f) {
            settled = true;
        }

        // Only a movable item gets the full-size overlay, and only after settling.
        if (this.item.isMovable() && settled) {
            drawScaled(ac, canvas, x, y, 1.0f, paint);
        }
    }

    /**
     * Bit 1 of flags forces a redraw into cachedBitmap. Bit 2 with no cache yet returns null
     * without allocating. With neither bit set, the cache is built on first use and then reused.
     * Bit 4 is ignored here. A null result means the caller draws directly.
     */
    protected Bitmap renderMain(DragContext ac, int flags) {
        Bitmap bitmap = null;
        boolean renderInner = !((flags & 1) == 0);
        boolean renderOuter = !((flags & 2) == 0);

        if (cachedBitmap == null && renderOuter) {
            // no cached frame yet; the caller draws directly
        } else if (cachedBitmap != null && !renderInner) {
            // A cache with bit 2 set and bit 1 clear also yields null, so the caller draws
            // directly.
            if (!renderOuter) {
                bitmap = cachedBitmap;
            }
        } else {
            // Reached when bit 1 is set, or when no cache exists and bit 2 is clear. An existing
            // cache is erased and redrawn rather than allocated again.
            try {
                if (cachedBitmap == null) {
                    cachedBitmap = ac.dragLayer.obtainBitmap();
                }
                Canvas frameCanvas = new Canvas(cachedBitmap);
                cachedBitmap.eraseColor(Color.TRANSPARENT);

                int x = ac.cellCount;
                int y = ac.workspace.topInset;

                drawFrame(ac, frameCanvas, x, y, null);
                bitmap = cachedBitmap;
            } catch (OutOfMemoryError e) {
                // continues
                bitmap = null;
            }
        }

        // Null after an allocation failure makes drawCached draw the frame directly.
        return bitmap;
    }

    protected Bitmap renderLayer(DragContext ac, boolean inner, Paint paint) {
        // Each tilted copy is built once and reused until reset. Flag 4 makes renderMain reuse or
        // build cachedBitmap, so the tilted copy is a rotated, filtered blit of the level frame.
        Bitmap bitmap = inner ? topBitmap : bottomBitmap;
        if (bitmap == null) {
            try {
                bitmap = ac.dragLayer.obtainBitmap();
                Canvas frameCanvas = new Canvas(bitmap);
                bitmap.eraseColor(Color.TRANSPARENT);

                // This 2 px offset is matched by the -2 in drawLayered, so the blit lands at the
                // same spot a direct draw would.
                int x = ac.cellCount + 2;
                int y = ac.workspace.topInset + 2;

                rotateCanvas(frameCanvas, x, y, inner);
                drawCached(ac, frameCanvas, x, y, 4, paint);

                if (inner) {
                    topBitmap = bitmap;
                } else {
                    bottomBitmap = bitmap;
                }
            } catch (OutOfMemoryError e) {
                // After an allocation failure the field stays null, so a later frame tries again
                // and drawLayered rotates the live canvas in the meantime.
                bitmap = null;
            }
        }
        return bitmap;
    }

    /**
     * Bit 4 of flag turns on bitmap filtering. A null paint becomes grid.antiAliasPaint, while a
     * passed paint is changed in place.
     */
    protected void drawCached(DragContext ac, Canvas canvas, int x, int y, int flag, Paint paint) {
        Bitmap bitmap = renderMain(ac, flag);

        if (paint == null) {
            paint = (flag & 4) == 0 ? null : ac.grid.antiAliasPaint;
        } else {
            paint.setFilterBitmap((flag & 4) != 0);
        }

        if (bitmap != null) {
            // Subtracting the cache origin puts its (cellCount, topInset) at (x, y). For example,
            // with cellCount 4, topInset 20, x 100 and y 300, the bitmap is drawn at (96, 280).
            canvas.drawBitmap(bitmap, x - ac.cellCount, y - ac.workspace.topInset, paint);
        } else {
            // no cached frame; draw it directly
            drawFrame(ac, canvas, x, y, paint);
        }
    }

    protected void drawLayered(DragContext ac, Canvas canvas, int x, int y, boolean inner, int flag, Paint paint) {
        // Items that show seconds never use the tilted caches. They rotate the live canvas on
        // every frame and pass the caller's flag on to renderMain.
        final boolean wrap = this.item.showsSeconds();
        Bitmap bitmap = wrap ? null : renderLayer(ac, inner, paint);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, x - ac.cellCount - 2, y - ac.workspace.topInset - 2, null);
        } else {
            // save/restore keeps the rotation off later draws on the caller's canvas. Without a
            // layer, this fallback still reuses cachedBitmap through flag 4.
            canvas.save(Canvas.MATRIX_SAVE_FLAG);

            rotateCanvas(canvas, x, y, inner);
            drawCached(ac, canvas, x, y, (wrap ? flag : 0) | 4, paint);

            canvas.restore();
        }
    }

    protected void drawLayer(DragContext ac, Canvas canvas, int x, int y, boolean inner, Paint paint) {
        // Flag 3 sets bits 1 and 2, which reach renderMain only for items that show seconds and
        // there force a fresh frame.
        drawLayered(ac, canvas, x, y, inner, 3, paint);
    }

    /**
     * At percent 1 or more the overlay is drawn at natural size. Below that it shrinks about its
     * centre: width 100 at 0.5 gives 50 wide, inset 25 on each side. grid.dstRect is shared
     * scratch space.
     */
    public static void drawScaled(DragContext ac, Canvas canvas, int x, int y, float percent, Paint paint) {
        Bitmap bitmap = ac.grid.getXButton();
        if (percent >= 1f) {
            canvas.drawBitmap(bitmap, x - ac.workspace.shadowPadX, y - ac.workspace.shadowPadY, paint);
        } else {
            paint = paint == null ? ac.grid.antiAliasPaint : paint;

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // A percent of 0 gives a zero-size rectangle, so nothing shows. Odd leftovers round
            // toward the top-left: width 101 at 0.5 gives 50 wide with an inset of 25.
            int scaledWidth = (int) (width * percent);
            int scaledHeight = (int) (height * percent);

            Rect dst = ac.grid.dstRect;
            dst.left = x - ac.workspace.shadowPadX + (width - scaledWidth) / 2;
            dst.top = y - ac.workspace.shadowPadY + (height - scaledHeight) / 2;
            dst.right = dst.left + scaledWidth;
            dst.bottom = dst.top + scaledHeight;

            canvas.drawBitmap(bitmap, null, dst, paint);
        }
    }

    /**
     * Stamps the full-size overlay onto caches built before settling, tilting it to match each
     * layer, so cached frames agree with what drawFrame now draws directly. Caches built later get
     * the overlay through drawFrame.
     */
    protected void renderAll(DragContext ac) {
        if (this.item.isMovable()) {
            Canvas canvas = null;
            if (cachedBitmap != null) {
                canvas = new Canvas(cachedBitmap);
                drawScaled(ac, canvas, ac.cellCount, ac.workspace.topInset, 1f, null);
            }

            int x = ac.cellCount + 2;
            int y = ac.workspace.topInset + 2;

            if (topBitmap != null) {
                // One Canvas is reused across the bitmaps through setBitmap, and save/restore
                // undoes each layer's rotation before the next one.
                if (canvas == null) {
                    canvas = new Canvas(topBitmap);
                } else {
                    canvas.setBitmap(topBitmap);
                }
                canvas.save();
                rotateCanvas(canvas, x, y, true);
                drawScaled(ac, canvas, x, y, 1f, ac.grid.antiAliasPaint);
                canvas.restore();
            }

            if (bottomBitmap != null) {
                if (canvas == null) {
                    canvas = new Canvas(bottomBitmap);
                } else {
                    canvas.setBitmap(bottomBitmap);
                }
                canvas.save();
                rotateCanvas(canvas, x, y, false);
                drawScaled(ac, canvas, x, y, 1f, ac.grid.antiAliasPaint);
                canvas.restore();
            }
        }

        // Set even when the item is not movable, so drawStep does not call this again.
        settled = true;
    }

    protected void rotateCanvas(Canvas canvas, int x, int y, boolean inner) {
        // Inner layers turn by -2 degrees and outer layers by +2, about the pivot offset by the
        // draw position.
        canvas.rotate(inner ? -2 : 2, this.pivotX + x, this.pivotY + y);
    }

    /**
     * Applies the current step's drop and tilt to a canvas drawn at another scale, scaling both
     * the dp offset and the pivot. With dp(1) of 3 and scaleY of 0.5, the drop is (int) 1.5 = 1
     * px. It reads step but does not advance it.
     */
    public void applyWobble(DragContext ac, Canvas canvas, int cellCount, int y, float scaleX, float scaleY) {
        if (step >= 2 && step <= 4) {
            canvas.translate(0, (int) (ac.workspace.dp(1) * scaleY));
        }

        float angle = 0.0f;

        switch (direction()) {
            case -1:
                angle = -2.0f;
                break;
            case 1:
                angle = 2.0f;
                break;
        }

        if (angle != 0.0f) {
            canvas.rotate(angle, (int) (this.pivotX * scaleX) + cellCount, (int) (this.pivotY * scaleY) + y);
        }
    }

    @Override
    public void draw(DragContext ac, Canvas canvas, int x, int y, Paint paint) {
        drawStep(ac, canvas, x, y, 3, paint);
    }

    protected void drawStep(DragContext ac, Canvas canvas, int x, int y, int flag, Paint paint) {
        // jitter and direction read the step before advance() runs at the end, so each frame draws
        // the step chosen during the previous call.
        final int top = jitter(y, ac.workspace);
        final float progress = ac.getRawProgress();

        // renderAll runs before drawing so that this same frame already shows the settled overlay.
        if (!settled && progress == 1.0f) {
            renderAll(ac);
        }

        switch (direction()) {
            case -1:
            case 1:
                // A direction of -1 picks the inner layer, tilted by -2 degrees; a direction of 1
                // picks the outer layer, tilted by +2.
                drawLayer(ac, canvas, x, top, direction() == -1, paint);
                // While drag-in progress is below 1.0 the overlay grows with it; at 0.5 it is
                // drawn at half size.
                if (this.item.isMovable() && !settled && progress < 1.0f) {
                    drawScaled(ac, canvas, x, top, progress, ac.grid.antiAliasPaint);
                }
                break;
            case 0:
                // A level step uses the cache unless the item shows seconds; in that case the
                // caller's flag forces a redraw.
                drawCached(ac, canvas, x, top, this.item.showsSeconds() ? flag : 0, paint);
                if (this.item.isMovable() && !settled && progress < 1.0f) {
                    drawScaled(ac, canvas, x, top, progress, null);
                }
                break;
        }

        advance();
    }

    @Override
    public void reset() {
        // Hands each bitmap back to the model when one exists and always drops the reference, so
        // the next draw rebuilds it. settled is left as it is.
        WallpaperController model = App.getModel();
        if (topBitmap != null) {
            if (model != null) model.releaseBitmap(topBitmap);
            topBitmap = null;
        }
        if (cachedBitmap != null) {
            if (model != null) model.releaseBitmap(cachedBitmap);
            cachedBitmap = null;
        }
        if (bottomBitmap != null) {
            if (model != null) model.releaseBitmap(bottomBitmap);
            bottomBitmap = null;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ShakeEffect clone = (ShakeEffect) super.clone();
        // Clearing these makes the copy build its own bitmaps, so a reset on either object cannot
        // release bitmaps the other still draws.
        clone.topBitmap = clone.cachedBitmap = clone.bottomBitmap = null;
        return clone;
    }
}

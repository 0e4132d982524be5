/*
 * Overlay animation that marks an item during a drag and keeps the item's previous animation in
 * target. The state field drives it: 0 draws nothing, 1 grows in over 200 ms, and 4 holds at full
 * size while dimming twice. States 2 (fade) and 3 (shrink into the cell) play a 200 ms exit, after
 * which the end action runs and, with releaseOnEnd, target goes back on the item.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import io.ilauncher.launcher.model.PageContainer;

public class FlyingIcon extends DragAnimation {

    private int state = 0;
    private DragAnimation target;
    private Paint paint = new Paint();
    private long startTime;
    private Rect bounds = new Rect();
    private boolean releaseOnEnd;
    private Runnable endAction;
    private Bitmap bitmap;

    public FlyingIcon(DragAnimation target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public void draw(DragContext context, Canvas canvas, int x, int y, Paint paint) {
        if (state != 0) {
            long now = SystemClock.uptimeMillis();
            float t;
            if (state == 4) {
                t = 1;
            } else {
                t = Math.min((now - startTime) / 200f, 1f);
            }
            // Exit states run the ramp backwards, so margin and icon size fall to none. Example:
            // 100 ms into an exit, t is 0.5 and progress is 0.5, so the margin is half of 6 dp and
            // alpha is 127.
            float progress = isExiting() ? 1f - t : t;
            int expand = (int) (progress * context.workspace.dp(6));
            bounds.left = x - expand;
            bounds.top = y - expand;
            bounds.right = context.workspace.iconWidth + x + expand;
            bounds.bottom = context.workspace.iconHeight + y + expand;
            this.paint.reset();
            this.paint.setFilterBitmap(true);

            if (state == 4) {
                long elapsed = now - this.startTime;
                // The clock restarts when the hold begins, so half alpha falls 500 to 600 ms and
                // 700 to 800 ms after the grow-in ended.
                if ((elapsed >= 500 && elapsed <= 600) || (elapsed >= 700 && elapsed <= 800)) {
                    this.paint.setAlpha(128);
                }
            } else if (isExiting()) {
                // Fades out as it shrinks.
                this.paint.setAlpha((int) (255 * progress));
            }

            canvas.drawBitmap(this.bitmap, null, bounds, this.paint);

            if (item instanceof PageContainer) {
                PageContainer folderIcon = (PageContainer) item;
                folderIcon.drawPages(canvas, x, y, null);
            } else if (item.getIcon() != null) {
                // The shrink exit draws the item's icon at the grid offset, scaling from icon size
                // down to a cellWidth square.
                if (state == 3) {
                    bounds.left = context.workspace.gridLeft + x;
                    bounds.top = context.workspace.gridTop + y;
                    bounds.right = bounds.left + context.workspace.cellWidth
                            + (int) ((context.workspace.iconWidth - context.workspace.cellWidth) * progress);
                    bounds.bottom = bounds.top + context.workspace.cellWidth
                            + (int) ((context.workspace.iconHeight - context.workspace.cellWidth) * progress);
                    canvas.drawBitmap(item.getIcon(), null, bounds, this.paint);
                } else {
                    context.iconCache.drawItem(item, canvas, x, y, null);
                }
            }

            // The hold state keeps t at 1 but matches neither branch, so it lasts until startFade
            // or release.
            if (t == 1f) {
                if (this.state == 1) {
                    if (this.endAction != null) {
                        this.endAction.run();
                        this.endAction = null;
                    }
                    this.state = 4;
                    this.startTime = SystemClock.uptimeMillis();
                } else if (this.isExiting()) {
                    if (this.endAction != null) {
                        this.endAction.run();
                        this.endAction = null;
                    }
                    if (this.releaseOnEnd) {
                        item.setState(this.target);
                    }
                }
            }
        }
    }

    private boolean isExiting() {
        return this.state == 2 || this.state == 3;
    }

    /**
     * Resets the wrapped animation, not this one.
     */
    @Override
    public void reset() {
        target.reset();
    }

    /**
     * Starts the grow-in unless it is already running, so a second call neither restarts it nor
     * replaces the end action.
     */
    public FlyingIcon withEndAction(Runnable endAction) {
        if (this.state != 1) {
            this.state = 1;
            this.endAction = endAction;
            this.startTime = SystemClock.uptimeMillis();
        }
        return this;
    }

    /**
     * Starts the exit animation.
     */
    public void startFade(boolean shrinkToCell, boolean releaseOnEnd, Runnable endAction) {
        // Only the first exit request counts; calls during an exit are ignored. shrinkToCell picks
        // state 3 over 2.
        if (!isExiting()) {
            this.state = shrinkToCell ? 3 : 2;
            this.endAction = endAction;
            this.releaseOnEnd = releaseOnEnd;
            this.startTime = SystemClock.uptimeMillis();
        }
    }

    /**
     * Puts the wrapped animation back on the item at once, skipping any exit.
     */
    @Override
    public void release() {
        item.setState(target);
    }
}

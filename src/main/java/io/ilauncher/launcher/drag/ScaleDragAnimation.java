/*
 * Cross-fades during a drag. The item's bitmap shrinks and fades about its own centre over 200 ms,
 * while the item's icon grows from cell width toward icon size. Then the end action is posted
 * once.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;

import io.ilauncher.launcher.model.LauncherItem;

public class ScaleDragAnimation extends BitmapDragAnimation {
	private long startTime;

	private Runnable endAction;

	private Handler handler;

	/**
	 * Assigning item directly skips setItem, so unless setItem is called later, loadBitmap
	 * supplies the drag layer's default bitmap.
	 */
	public ScaleDragAnimation(LauncherItem item, Handler handler, Runnable endAction) {
		this.item = item;
		this.endAction = endAction;
		this.handler = handler;
		startTime = SystemClock.uptimeMillis();
	}

	@Override
	public void reset() {
		// Nothing
	}

	@Override
	public void draw(DragContext ctx, Canvas canvas, int x, int y, Paint paint) {
		// Draw the bitmap scaling down
		loadBitmap(ctx);
		float timeSpan = (float) (SystemClock.uptimeMillis() - startTime);
		// Interpolation runs from 0 to 1 over 200 ms. At 100 ms, a 120 px bitmap gets scale 0.5: a
		// 60 px rect offset 30 px, at alpha 127.
		float interpolation = Math.min(timeSpan / 200.0f, 1.0f);
		float scale = 1.0f - interpolation;
		Rect r = ctx.grid.dstRect;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int scaledWidth = (int) (width * scale);
		int scaledHeight = (int) (height * scale);
		r.left = x + (width - scaledWidth) / 2;
		r.top = y + (height - scaledHeight) / 2;
		r.right = r.left + scaledWidth;
		r.bottom = r.top + scaledHeight;
		paint = ctx.grid.paint;
		paint.reset();
		paint.setAlpha((int) (255.0f * scale));
		canvas.drawBitmap(bitmap, null, r, paint);

		// Draw the icon scaling up
		Bitmap icon = item.getIcon();
		if (icon != null) {
			// The icon origin moves from the grid offset toward x, y as scale falls, and its size
			// goes from cellWidth in both axes to iconWidth by iconHeight.
			r.left = x + (int) (scale * ctx.workspace.gridLeft);
			r.top = y + (int) (scale * ctx.workspace.gridTop);
			r.right = r.left + ctx.workspace.cellWidth + (int) ((ctx.workspace.iconWidth - ctx.workspace.cellWidth) * interpolation);
			r.bottom = r.top + ctx.workspace.cellWidth + (int) ((ctx.workspace.iconHeight - ctx.workspace.cellWidth) * interpolation);
			paint.reset();
			paint.setFilterBitmap(true);
			canvas.drawBitmap(icon, null, r, paint);
		}

		// Call the finish runnable when the scale down animation is finished
		if (interpolation == 1.0f && endAction != null) {
			handler.post(endAction);
			handler = null;
			endAction = null;
		}
	}
}

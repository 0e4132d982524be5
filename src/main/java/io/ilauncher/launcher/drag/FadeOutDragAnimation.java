/*
 * Draws the item's bitmap shrinking and fading about the icon's centre over 200 ms from
 * construction. When done, it posts the end action once and passes null to the item's setState.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;

public class FadeOutDragAnimation extends BitmapDragAnimation {
	private Handler handler;
	private Runnable endAction;

	private long startTime;

	public FadeOutDragAnimation(Handler handler, Runnable endAction) {
		this.handler = handler;
		this.endAction = endAction;
		this.startTime = SystemClock.uptimeMillis();
	}

	@Override
	public void draw(DragContext ctx, Canvas canvas, int x, int y, Paint paint) {
		loadBitmap(ctx);
		float timeSpan = SystemClock.uptimeMillis() - startTime;
		// Scale falls linearly from 1 to 0: at 50 ms it is 0.75, so an 80 px icon draws 60 px
		// wide, offset 10 px, at alpha 191.
		float scale = 1.0f - Math.min(timeSpan / 200.0f, 1.0f);
		int width = (int) (ctx.workspace.iconWidth * scale);
		int height = (int) (ctx.workspace.iconHeight * scale);
		ctx.grid.dstRect.left = x + (ctx.workspace.iconWidth - width) / 2;
		ctx.grid.dstRect.top = y + (ctx.workspace.iconHeight - height) / 2;
		ctx.grid.dstRect.right = ctx.grid.dstRect.left + width;
		ctx.grid.dstRect.bottom = ctx.grid.dstRect.top + height;
		Paint drawPaint = ctx.grid.paint;
		drawPaint.reset();
		drawPaint.setAlpha((int) (255.0f * scale));
		canvas.drawBitmap(bitmap, null, ctx.grid.dstRect, drawPaint);
		// Nulling the handler and action after posting keeps later frames from posting again.
		if (scale == 0.0f) {
			if (endAction != null) {
				handler.post(endAction);
			}
			endAction = null;
			handler = null;
			item.setState((DragAnimation) null);
		}
	}

	/**
	 * Reports finished from the start, unlike the base class.
	 */
	@Override
	public boolean isFinished() {
		return true;
	}

	@Override
	public void reset() {
		// Do nothing;
	}
}

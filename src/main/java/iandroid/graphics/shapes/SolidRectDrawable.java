package iandroid.graphics.shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A {@link android.graphics.drawable.Drawable} which draws a rectangle by a given solid
 * color.
 */
public class SolidRectDrawable extends Drawable {
	private Paint paint;
	private int offset;
	private int height;

	public SolidRectDrawable(int color, int height) {
		this.height = height;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = this.getBounds();
		// Only the left edge moves with the offset while the right edge stays fixed, so the filled
		// area narrows. An offset at or beyond the bounds width leaves nothing drawn.
		canvas.drawRect(bounds.left + offset, bounds.top, bounds.right,
				bounds.bottom, paint);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		// Opacity follows the alpha of the constructor color, because setAlpha is ignored.
		switch (paint.getAlpha()) {
		case 0xFF:
			return PixelFormat.OPAQUE;
		case 0:
			return PixelFormat.TRANSPARENT;
		default:
			return PixelFormat.TRANSLUCENT;
		}
	}

	/**
	 * Returns always the height defined in the constructor.
	 */
	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	/**
	 * Sets the pixels to shift the color rect to the right.
	 * 
	 * @param offset the offset of the rect in pixels
	 **/
	public void setOffset(int offset) {
		// An unchanged offset returns early, so no redraw is requested.
		if (this.offset == offset)
			return;
		this.offset = offset;
		invalidateSelf();
	}
}

/*
 * Paints a bitmap through a BitmapShader whose local matrix is rebuilt on every draw to map the
 * whole bitmap onto the current target rectangle. In rectangle mode the target is the full bounds,
 * so the image stretches to fill them. In circular mode the target is a centred square with the
 * bounds' shorter side, filled as an oval. Alpha and colour filter go to the shared Paint and
 * invalidate the drawable.
 */
package iandroid.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap scaled to its bounds; when circular, clipped to the largest circle that fits.
 */
public class RoundBitmapDrawable extends Drawable {
	private final Bitmap bitmap;
	/**
	 * Anti-aliasing smooths the circle's edge, and bitmap filtering smooths the scaled image.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final RectF dst = new RectF();
	private boolean circular;

	public RoundBitmapDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
	}

	public void setCircular(boolean circular) {
		this.circular = circular;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		dst.set(bounds);
		if (circular) {
			// The circle's square is centred in the bounds.
			float size = Math.min(bounds.width(), bounds.height());
			// Example: bounds 0,0,100,60 give size 60 and centre 50,30, so dst becomes 20,0,80,60.
			dst.set(bounds.exactCenterX() - size / 2, bounds.exactCenterY() - size / 2,
					bounds.exactCenterX() + size / 2, bounds.exactCenterY() + size / 2);
		}
		Matrix matrix = new Matrix();
		// FILL scales x and y separately, so a non-square bitmap is stretched, not cropped: a
		// 200x100 bitmap in a 60x60 square is scaled 0.3 across and 0.6 down.
		matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), dst,
				Matrix.ScaleToFit.FILL);
		paint.getShader().setLocalMatrix(matrix);
		if (circular) {
			canvas.drawOval(dst, paint);
		} else {
			canvas.drawRect(dst, paint);
		}
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmap.getHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		// Translucent in every case, because the circle leaves transparent corners and the alpha
		// may be below 255.
		return PixelFormat.TRANSLUCENT;
	}
}

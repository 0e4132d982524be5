package iandroid.graphics.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

/**
 * A {@link Drawable} which draws a region of a bitmap scaled to its bounds, optionally
 * caching the scaled copy.
 */
public class CachedBitmapDrawable extends Drawable {
	private Bitmap bitmap;
	private Paint paint;
	/**
	 * Held softly so the garbage collector can reclaim the scaled copy under memory pressure; draw
	 * then builds a new one.
	 */
	private SoftReference<Bitmap> cachedBitmap;
	private Rect sourceRect;
	private boolean cacheEnabled;

	public CachedBitmapDrawable(Bitmap bitmap, Rect sourceRect, boolean cacheEnabled) {
		this.bitmap = bitmap;
		this.sourceRect = sourceRect;
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		this.cacheEnabled = cacheEnabled;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect rect = this.getBounds();

		// 1. try existing cached bitmap
		Bitmap croppedBitmap = null;
		if (cacheEnabled) {
			croppedBitmap = cachedBitmap == null ? null : cachedBitmap
					.get();

			// The copy was scaled for the earlier bounds, so a size change discards it.
			if (croppedBitmap != null
					&& (rect.width() != croppedBitmap.getWidth() || rect
							.height() != croppedBitmap.getHeight())) {
				croppedBitmap = null;
			}

			if (croppedBitmap == null) {
				// 2. create cropped bitmap (in case of no cache)
				try {
					// Empty bounds make createBitmap throw, and the bitmap is then drawn uncached.
					croppedBitmap = Bitmap.createBitmap(rect.width(),
							rect.height(), bitmap.getConfig());
					Rect targetRect = new Rect(0, 0, croppedBitmap.getWidth(),
							croppedBitmap.getHeight());
					Canvas cropCanvas = new Canvas(croppedBitmap);
					cropCanvas.drawBitmap(bitmap, sourceRect, targetRect,
							paint);
					cachedBitmap = new SoftReference<Bitmap>(croppedBitmap);						
				}
				catch (OutOfMemoryError | IllegalArgumentException e) {
					croppedBitmap = null;
				}
			}
		}
		if (croppedBitmap == null) {
			canvas.drawBitmap(bitmap, sourceRect, rect, paint);
		} else {
			// The copy already matches the bounds size, so it is drawn unscaled at the top-left
			// corner.
			canvas.drawBitmap(croppedBitmap, rect.left, rect.top, null);
		}
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
}

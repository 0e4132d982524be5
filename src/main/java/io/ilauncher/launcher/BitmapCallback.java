/*
 * Callback that receives a loaded bitmap together with its target rectangle.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface BitmapCallback {
	public void onBitmapLoaded(Bitmap paramBitmap, Rect paramRect);
}

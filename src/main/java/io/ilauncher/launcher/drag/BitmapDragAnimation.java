/*
 * Base for drag animations that draw a bitmap: setItem takes a page container's cached bitmap, and
 * loadBitmap falls back to the drag layer's default bitmap when none was set.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Bitmap;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;

public abstract class BitmapDragAnimation extends DragAnimation {
	protected Bitmap bitmap;

	@Override
	public void setItem(LauncherItem item) {
		super.setItem(item);
		if (item != null) {
			if (item instanceof PageContainer) {
				bitmap = ((PageContainer) item).getCachedBitmap();
			}
		}
	}

	protected void loadBitmap(DragContext ctx) {
		if (bitmap == null) {
			bitmap = ctx.dragLayer.getDefaultBitmap();
		}
	}
}

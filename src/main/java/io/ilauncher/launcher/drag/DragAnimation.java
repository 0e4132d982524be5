/*
 * Base for per-item drag animations: subclasses implement draw, while reset and release do nothing
 * and isFinished reports false unless overridden.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Canvas;
import android.graphics.Paint;

import io.ilauncher.launcher.model.LauncherItem;

public abstract class DragAnimation implements Cloneable {
	protected LauncherItem item;

	public abstract void draw(DragContext ctx, Canvas canvas, int x, int y, Paint paint);

	public void reset() {
		// Nothing
	}

	public void setItem(LauncherItem item) {
		this.item = item;
	}

	public boolean isFinished() {
		return false;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// A clone starts with no item, so it needs setItem before drawing.
		DragAnimation clone = (DragAnimation) super.clone();
		clone.item = null;
		return clone;
	}

	public void release() {
		// Nothing to do
	}
}

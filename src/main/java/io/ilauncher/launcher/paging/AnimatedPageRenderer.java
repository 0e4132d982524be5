/*
 * Base for the renderers that draw a workspace page's launcher items. It places each item at its
 * grid cell or at the offset given by its running slide animation, and applies the item's own
 * animation as a paint alpha and a canvas scale. Subclasses supply the drawing, visibility, layer
 * and reset behaviour. Animation time is latched once and stays fixed until reset.
 */
package io.ilauncher.launcher.paging;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.model.LauncherItem;

public abstract class AnimatedPageRenderer
{
	public static int TYPE_STATIC = 0;
	public static int TYPE_ANIMATED = 1;
	public static int TYPE_FADING = 2;
	
	/**
	 * These scratch objects are static, so every renderer instance shares them, and each call
	 * overwrites what the previous call left.
	 */
	protected static final Transformation transformation = new Transformation();
	protected static final float[] matrixValues = new float[9];
	protected static final Paint sharedPaint = new Paint();
	
	protected Paint animPaint;	
	/**
	 * -1 means no animation time has been latched yet.
	 */
	private long startTime = -1;

	public abstract void updateLayerType();
	
	/**
	 * Writes the item's position into offset. A running slide animation takes over from the grid
	 * cell.
	 */
	protected void computeItemPosition(PageGrid grid,LauncherItem item,int index,int count, Point offset)
	{
		// Translate the cell according to the animation
		if (item.slideAnimation != null)
		{
			if (item.slideAnimation.getTransformation(getAnimationTime(), transformation))
			{
				// Mapping the origin (0,0) through the animation matrix gives its pure
				// translation, which becomes the item's offset.
				matrixValues[0] = 0.0f;
				matrixValues[1] = 0.0f;
				transformation.getMatrix().mapPoints(matrixValues);
				offset.x = (int)matrixValues[0];
				offset.y = (int)matrixValues[1];
				return;
			}
			else item.slideAnimation = null;
		}

		grid.getItemPosition(index, count, offset);
	}
	
	public abstract void onVisibilityChanged(int visibility);
	public abstract void drawPages(Canvas canvas,int workspaceShift);
	
	
	public abstract void onReset();
	public void resetAnimationTime() {startTime = -1;}

	
	/**
	 * The first call stores the current uptime, and later calls return that same value until
	 * resetAnimationTime sets it back to -1.
	 */
	public long getAnimationTime()
	{
		if (startTime == -1) startTime = SystemClock.uptimeMillis();
		return startTime;
	}
	
	public abstract int getType();

	public abstract boolean shouldClipPages();
	
	/**
	 * Returns the canvas save count, or -1 when nothing was saved. A caller that gets a count must
	 * restore to it after drawing. animPaint is left null when no alpha change applies.
	 */
	protected int applyAnimation(LauncherLayout spec, Animation anim, Canvas canvas, int x, int y)
	{
		int saveCount = -1;
		Paint p = null;
		if (anim != null && anim.getTransformation(getAnimationTime(), transformation))
		{
			int transformType = transformation.getTransformationType();
			if ((transformType & Transformation.TYPE_ALPHA) != 0)
			{
				float alpha = transformation.getAlpha();
				// Only use the shared paint if the alpha is not fully opaque
				if (alpha != 1f)
				{
					p = sharedPaint;
					// Maps alpha 0..1 to 0..255; for example 0.5 becomes 127 after truncation.
					p.setAlpha((int)(alpha *255));
					p.setFilterBitmap(false);
				}
			}
			if ((transformType & Transformation.TYPE_MATRIX) != 0)
			{
				// The scale is applied about the icon's centre. Only the matrix's scale values are
				// used, so any translation in the animation is ignored here.
				saveCount = canvas.save(Canvas.MATRIX_SAVE_FLAG);
				int sx = x + (spec.iconWidth/2);
				int sy = y + (spec.iconHeight/2);
				transformation.getMatrix().getValues(matrixValues);
				canvas.scale(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSCALE_Y],sx, sy);
			}
		}
		animPaint = p;
		return saveCount;
	}

	public abstract void show();

    public abstract void recycleItems();
}

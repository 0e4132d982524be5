/*
 * Draws the normal page plus a shake overlay that shrinks to nothing over 250 ms, then replaces
 * itself with a plain PageRenderer. The swap happens on the first frame whose progress reaches 0.
 * While the workspace is not visible it happens from a delayed runnable instead, and making the
 * workspace visible cancels that runnable.
 */
package io.ilauncher.launcher.paging;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import io.ilauncher.launcher.drag.ShakeEffect;
import io.ilauncher.launcher.model.LauncherItem;

public class FadingPageRenderer extends PageRenderer
{
	private static final int FADE_DURATION = 250;
	
	private boolean fadeScheduled = false;
	private float fadeProgress;
	/**
	 * Run either directly or posted to the workspace; it installs a fresh PageRenderer.
	 */
	private Runnable fadeRunnable = new RendererSwapRunnable(this);
	private long fadeStartTime = -1;
	
	public FadingPageRenderer(PageView workspace){super(workspace);}

	@Override
	public void updateLayerType(){onVisibilityChanged(workspace.getVisibility());}

	@Override
	public void onReset() {}

	private void scheduleFade()
	{
		// Remaining fade time. For example, a fade that started 100 ms ago leaves a 150 ms delay.
		// If no frame has run, fadeStartTime is still -1 and the delay is zero or less.
		long delay = FADE_DURATION - (SystemClock.uptimeMillis() - fadeStartTime);
		if (delay <= 0)
		{
			// Any pending post is removed first, so the swap runs only once.
			cancelFade();
			fadeRunnable.run();
		}
		else if (!fadeScheduled)
		{
			workspace.postDelayed(fadeRunnable, delay);
			fadeScheduled = true;
		}
	}
	
	private void cancelFade()
	{
		if (fadeScheduled)
		{
			workspace.removeCallbacks(fadeRunnable);
			fadeScheduled = false;
		}
	}

	@Override
	protected void prepareFrame()
	{
		final long currentTime = SystemClock.uptimeMillis();
		// The first frame latches the fade start.
		if (fadeStartTime == -1)fadeStartTime = currentTime;
		
		// Falls linearly from 1 to 0. At 125 ms it is 1 - 0.5 = 0.5, and from 250 ms on it stays
		// at 0.
		fadeProgress = 1.0f - Math.min((currentTime - fadeStartTime) / (float)FADE_DURATION, 1.0f);
	}
	
	@Override
	protected void finishFrame()
	{
		// Once fully faded, this renderer hands over to a plain PageRenderer.
		if (fadeProgress == 0f)
			workspace.setRenderer(new PageRenderer(workspace));
	}
	
	@Override
	protected void drawItem(Canvas canvas,int currentPage, boolean renderingState,int x,int y,int index, LauncherItem item)
	{
		super.drawItem(canvas,currentPage, renderingState,x,y,index, item);

		// Only movable items get the shake overlay, drawn at a size scaled by fadeProgress.
		if (item.isMovable())
		    ShakeEffect.drawScaled(workspace.getHost(), canvas, x, y, fadeProgress, null);
	}

	@Override
	protected boolean isAnimating() {return true;}
	@Override
	public int getType() {return AnimatedPageRenderer.TYPE_STATIC;}
	@Override
	public boolean shouldClipPages() {return false;}

	@Override
	public void onVisibilityChanged(int visibility)
	{
		if (visibility == View.VISIBLE) cancelFade();
		else scheduleFade();
	}
}

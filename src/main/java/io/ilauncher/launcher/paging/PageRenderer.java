/*
 * Default page renderer. Each frame it skips and hides off-screen pages. For visible pages it
 * loads, caches, positions and draws every item, keeps animated items redrawing, and picks a
 * hardware layer when nothing moves. Subclasses hook in through prepareFrame, drawItem,
 * isAnimating and finishFrame. The layer type is changed through a posted LayerTypeUpdater rather
 * than during drawing.
 */
package io.ilauncher.launcher.paging;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.BitmapProvider;
import io.ilauncher.launcher.IconLoader;
import io.ilauncher.launcher.IconRenderer;
import io.ilauncher.launcher.LabelPainter;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;

public class PageRenderer extends AnimatedPageRenderer
{
	protected PageView workspace;
	protected Point offset;
	private LauncherLayout layoutSpec;
	private IconRenderer metrics;
	private IconLoader iconStyle;
	private LabelPainter iconRenderer;
	private BitmapProvider itemHelper;
	
	/**
	 * Layer type waiting to be applied, and whether an update is already posted. Both are read and
	 * cleared by LayerTypeUpdater.
	 */
	int layerType;
	boolean layerUpdatePending;
	
	public PageRenderer(PageView workspace)
	{
		this.workspace = workspace;
		this.offset = new Point();
		this.layoutSpec = workspace.getLayoutSpec();
		this.metrics = workspace.getMetrics();
		this.iconStyle = workspace.getPageInfo();
		this.iconRenderer = workspace.getIconFactory(); 
		this.itemHelper = workspace.getPageConfig();  
	}

	@Override
	@SuppressLint("NewApi")
	public void updateLayerType()
	{
		if (App.hasApi11)
		{
			// Animated workspaces draw without a layer; static ones use a hardware layer.
			int layerType = this.workspace.hasAnimations() ? View.LAYER_TYPE_NONE : View.LAYER_TYPE_HARDWARE;
			this.workspace.setLayerType(layerType, null);
		}
	}

	@Override
	public void onReset() {}

	@Override
	@SuppressLint("NewApi")
	public void drawPages(Canvas canvas, int currentPage)
	{		
		PageView workspace = this.workspace;
		
		boolean usesLayer = workspace.hasAnimations();	
		// Passed to isPageVisible as the margin in screen widths: 0 accepts only pages actually on
		// screen, and 1 also accepts pages one screen to either side.
		int validationLevel = (App.hasApi11 && usesLayer) ? 0 : 1;
		
		if (!workspace.isPageVisible(validationLevel, true))
		{
			// An off-screen page releases its items and hides itself instead of drawing.
			recycleItems();
			workspace.setVisibility(View.INVISIBLE);
			return;
		}
		
		workspace.cancelTask(true);
		
		prepareFrame();
		
		PageGrid grid = workspace.getGrid();
		// The shared offset Point is reused for every item to avoid allocating one per draw.
		Point pos = offset;
		int topInset = workspace.getPaddingTop();
		
		// Use the smaller of the 2 to avoid exceeding bounds
		int count = Math.min(workspace.size(), grid.getPageCount());
		
		boolean animsRunning = isAnimating();
		
		int index;
		for (index = 0; index < count; index ++)
		{
			LauncherItem item = workspace.getItemAt(index);
			
			if (item == null) continue;
			
			item.loadIcon(iconStyle);
			
			PageContainer.cacheBitmapFor(item, itemHelper, index,count);
			computeItemPosition(grid, item, index,count, pos);
			
			int x = pos.x;
			int y = pos.y + topInset;
			
			drawItem(canvas,currentPage, usesLayer,x,y,index,item);
			
			// A running slide animation keeps the frame loop going.
			if (item.slideAnimation != null) animsRunning = true;
			
			// When nothing else forces redraws, items with their own animation ask for an icon
			// refresh, and items that show seconds invalidate just their icon rectangle.
			if (!animsRunning)
			{
				if (item.getAnimation() != null)
					workspace.refreshIcon(index);
				else if (item.showsSeconds())
					workspace.invalidate(x,y, 
							x+layoutSpec.iconWidth, 
							y+layoutSpec.iconHeight);
			}
		}
		
		// Any animation means no layer. The change is deferred, because the layer type is not set
		// here in the middle of drawing.
		if (App.hasApi11)
			setLayerTypeDeferred(usesLayer || animsRunning ?
					View.LAYER_TYPE_NONE : View.LAYER_TYPE_HARDWARE);
		
		if (animsRunning) workspace.invalidate();
		finishFrame();
	}
	
	protected void finishFrame(){}
	protected void prepareFrame(){}
	protected boolean isAnimating(){return false;}

	protected void drawItem(Canvas canvas,int currentPage, boolean renderingState,int x,int y,int index, LauncherItem item)
	{
		// The item whose index equals currentPage is drawn directly with its label and the dim
		// paint. All other items go through the animated, cached path.
		if (index == currentPage)
		{
			iconRenderer.drawLabel(item, canvas, x,y, 255);
			iconRenderer.drawItem(item, canvas, x, y, metrics.getDimPaint());
		}
		else
		{
			Animation animation = item.getAnimation();
			int saveCount = applyAnimation(layoutSpec, animation, canvas, x,y);

			iconRenderer.drawItemWithCache(item, canvas, x,y, animPaint,
					!item.showsSeconds() && (renderingState || !App.hasApi11));

			// Undoes the scale that applyAnimation saved.
			if (saveCount != -1) canvas.restoreToCount(saveCount);
		}
	}

	@Override
	public int getType() {
		return AnimatedPageRenderer.TYPE_ANIMATED;
	}

	@Override
	public boolean shouldClipPages() {
		return true;
	}

	@Override
	@SuppressLint("NewApi")
	public void show()
	{
		workspace.setVisibility(View.VISIBLE);
	}

	@Override
	public void onVisibilityChanged(int visibility) {}

	@Override
	public void recycleItems()
	{
		// The workspace is iterated directly; null slots are skipped.
		for (LauncherItem item : this.workspace)
			if (item != null)item.releaseShortcut();
	}

    @TargetApi(11)
	private void setLayerTypeDeferred(int layerType)
	{
		// While an update is pending, only the target type is replaced, so several frames share
		// one posted update. A new post is made only when the type actually differs.
		if (layerUpdatePending)
			this.layerType = layerType;
		else if (workspace.getLayerType() != layerType)
		{
			this.layerType = layerType;
			layerUpdatePending = true;
			workspace.post(new LayerTypeUpdater(this));
		}
	}
}

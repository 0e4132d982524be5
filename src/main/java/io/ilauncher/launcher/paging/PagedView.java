/*
 * Base view for a page inside a horizontal scroll container, where the page's parent is a
 * LinearLayout inside a scroll view. It holds the layout spec and icon metrics, and uses its
 * position relative to the grandparent's scroll to decide visibility and on-screen x.
 */
package io.ilauncher.launcher.paging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import io.ilauncher.launcher.IconRenderer;
import io.ilauncher.launcher.LauncherLayout;

public abstract class PagedView extends View
{
    protected LauncherLayout layoutSpec;
    protected IconRenderer metrics;

	public PagedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PagedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PagedView(Context context) {
		this(context, null, 0);
	}
	
	public void setLayout(LauncherLayout layoutSpec, IconRenderer metrics)
    {
        this.layoutSpec = layoutSpec;
        this.metrics = metrics;
	}

    public abstract void onInvalidateLayout();
    public abstract void onPrepareScroll();


    public abstract void onFinishScroll();

    public abstract void onReleasePages();
	
	/**
	 * Visible when the page overlaps the scroll viewport widened by widthScale viewport widths on
	 * each side. Example: scrollX 720, width 720, widthScale 1 accepts right > 0 and left < 2160.
	 * Any other parent arrangement counts as visible.
	 */
	protected boolean isPageVisible(int widthScale,boolean isWorkspace)
	{
		ViewParent parent = getParent();
        boolean visible = true;
        if (parent != null && parent instanceof LinearLayout)
        {
            parent = parent.getParent();
            if (parent != null && (isWorkspace ?
                    parent instanceof WorkspaceScrollView : parent instanceof HorizontalScrollView))
            {
                HorizontalScrollView scroller = (HorizontalScrollView)parent;

                int scrollX = scroller.getScrollX();
                int scrollRange = scroller.getWidth();

                int validWidth = scrollRange * widthScale;

                visible = getRight() > scrollX-validWidth &&
                        getLeft() < scrollX + scrollRange + validWidth;
            }
        }

	    return visible;
	}
	
	public IconRenderer getMetrics(){return metrics;}

    public LauncherLayout getLayoutSpec(){return layoutSpec;}
	
	/**
	 * Left edge minus the grandparent's scrollX, giving the page's x in the scroll container's
	 * visible area. Without a grandparent view it returns 0.
	 */
	public int getXInScrollContainer()
	{
		ViewParent parent = getParent();
		int x = 0;
		
		if (parent != null  && parent instanceof View)
		{
			parent = parent.getParent();
			if (parent != null && parent instanceof View)
			{
                x = getLeft() - ((View)parent).getScrollX();
			}
		}
		
		return x;
	}
}

/*
 * Handles a drop that comes after an edge scroll. It re-enables touch scrolling and, when the
 * workspace rests on a page boundary, flies the icon to the current page's gap or a newly appended
 * slot, leaving PageDropCallback to store it. Every other case ends through runWithLayout(true,
 * null), and hover, exit and cancel do nothing.
 */
package io.ilauncher.launcher.drag;

import android.graphics.Point;

import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.paging.PageGrid;
import io.ilauncher.launcher.paging.PageView;

/**
 * Drops the dragged item into the first free cell of the current workspace page.
 */
public class EdgeScrollState extends HoverState {
    LauncherActivity activity;
    private WallpaperController dragLayer;

    public EdgeScrollState(LauncherActivity activity, WallpaperController dragLayer) {
        super(activity.getDragController());
        this.activity = activity;
        this.dragLayer = dragLayer;
    }

    @Override
    public void onDrop() {
        activity.setTouchScrollEnabled(true);
        if (activity.isAtPageBoundary()) {
            PageView page = activity.getPage(activity.getLogicalPageIndex());
            PageGrid grid = page.getGrid();
            int index = page.getIndexNull();
            // A page without a gap gets an appended null slot only while below capacity. A full
            // page falls through to runWithLayout.
            if (index < 0 && page.size() < grid.getPageCount()) {
                index = page.addItem(null);
            }
            if (index >= 0) {
                // The position is written into the icon renderer's touchPoint object itself.
                Point pos = this.dragLayer.getIconRenderer().touchPoint;
                page.getGrid().getItemPosition(index, page.size(), pos);
                this.getHost().animateDropTo(pos.x, pos.y, new PageDropCallback(this, page, index));
                return;
            }
        }
        this.dragLayer.runWithLayout(true, (Runnable) null);
    }

    @Override
    public void onHover() {
    }

    @Override
    protected void onExit() {
    }

    @Override
    protected void cancelPending() {
    }
}

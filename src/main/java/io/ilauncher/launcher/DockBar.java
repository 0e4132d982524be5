/*
 * Shows the dock's icons as a page that never swipes, drawn over an optional background bitmap.
 * bind takes the dock grid and primary handler from the WallpaperController. assignDockIcons moves
 * dialer, mail, browser and music-player items from a candidate list into slots 0 to 3, and
 * setIcons then adds the non-null slots in slot order.
 */
package io.ilauncher.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import io.ilauncher.launcher.filter.ItemResolver;
import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.DockBarLayout;
import io.ilauncher.launcher.paging.PageRenderer;
import io.ilauncher.launcher.paging.PageView;

import java.util.List;

public class DockBar extends PageView {
    public DockBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DockBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DockBar(Context context) {
        super(context);
    }


    /**
     * The grid is set before attach, and the nulls passed to attach are forwarded to PageView as
     * they are.
     */
    public void bind(WallpaperController resources) {
        setGrid(resources.getDockGrid());
        super.attach(null, resources, resources.getPrimaryHandler(), null);
        // The dock draws its edit mode with a drag context of its own, as each home page does.
        setHost(new io.ilauncher.launcher.drag.DragContext(resources, resources.getSettings(),
                resources.getIconRenderer(), resources.getPrimaryHandler()));
    }


    public void updateIcons() {
        // A fresh renderer draws the dock's icons anew.
        super.setRenderer(new PageRenderer(this));
    }

    /**
     * Each candidate that resolves to one of the four types is placed in its slot and set to null
     * in fixedTabs, so the caller can see which items stayed unplaced. Null entries and items
     * lacking a package or class are skipped untouched. A later item of the same type overwrites
     * the slot: with two browsers, the second ends up in tabs[2] and both entries become null.
     * tabs needs at least four elements.
     */
    public void assignDockIcons(List<LauncherItem> fixedTabs, LauncherItem[] tabs, ItemResolver helper) {
        String packageName, className;

        int size = fixedTabs.size();

        for (int i = 0; i < size; i++) {

            LauncherItem tab = fixedTabs.get(i);

            if (tab == null) continue;

            packageName = tab.getComponentPackage();
            className = tab.getComponentClass();

            if (packageName == null || className == null) continue;

            ItemType type = helper.resolve(packageName, className);
            if (type == ItemType.DIALER) {
                tabs[0] = tab;
                fixedTabs.set(i, null);
            } else if (type == ItemType.MAIL) {
                tabs[1] = tab;
                fixedTabs.set(i, null);
            } else if (type == ItemType.BROWSER) {
                tabs[2] = tab;
                fixedTabs.set(i, null);
            } else if (type == ItemType.MUSIC_PLAYER) {
                tabs[3] = tab;
                fixedTabs.set(i, null);
            }
        }
    }

    @Override
    public void setIcons(LauncherItem[] tabs) {
        // Clearing first makes each call a full replacement. Null slots are skipped, so the
        // remaining items are added in slot order without placeholders.
        clear();

        for (LauncherItem ti : tabs) {
            if (ti != null) {
                addItem(ti);
            }
        }
    }

    private boolean showBackground = true;

    @Override
    protected void onDraw(Canvas canvas) {

        // The background is painted before super.onDraw so the icons land on top. It is skipped
        // when the launcher has no dock bitmap.
        if (showBackground) {
            Bitmap bitmap = getLauncher().getDockBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, null);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected boolean isSwipeAllowed() {
        // Horizontal paging is refused for the dock.
        return false;
    }

    @Override
    public int getXInScrollContainer() {
        // The dock always reports a horizontal offset of zero within the scroll container.
        return 0;
    }

    public void setShowBackground(boolean showBackground) {
        // The view redraws only when the flag actually changes.
        if (this.showBackground != showBackground) {
            this.showBackground = showBackground;
            invalidate();
        }
    }
}

/*
 * Finishes closing an open folder once the bitmap callback fires. It hides the folder views, shows
 * the springboard, and then settles the folder's model. An empty folder is removed through
 * RemoveItemRunnable, after a fade-out when animations are enabled. A folder flagged for collapse
 * is replaced in the pager by its single remaining item, which may scale in and then gets a fresh
 * state from BindResultRunnable. Last, it unlocks workspace scrolling and runs the optional
 * onDone.
 */
package io.ilauncher.launcher;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import iandroid.util.ViewUtils;

import io.ilauncher.launcher.drag.FadeOutDragAnimation;
import io.ilauncher.launcher.drag.ScaleDragAnimation;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageView;

class LaunchFinishCallback implements BitmapCallback {
    final LauncherActivity activity;
    /**
     * The folder being closed; RemoveItemRunnable and BindResultRunnable read it, along with the
     * other fields, through this callback.
     */
    final PageContainer item;
    final boolean animate;
    /**
     * Pager slot of the folder icon; a negative value skips both the icon refresh and the collapse
     * swap.
     */
    final int position;
    final PageView paging;
    final Runnable onDone;

    LaunchFinishCallback(LauncherActivity activity, PageContainer item, boolean animate, int position, PageView paging, Runnable onDone) {
        this.activity = activity;
        this.item = item;
        this.animate = animate;
        this.position = position;
        this.paging = paging;
        this.onDone = onDone;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Rect exclude) {
        activity.viewState = 0;
        // Page configuration is applied here only if the model has not configured it yet.
        if(!activity.launcherModel.isPageConfigured()){
            activity.configurePage(activity.launcherModel.getPageConfig());
        }

        activity.folderContainer.setVisibility(View.GONE);
        activity.folderScrollContainer.setVisibility(View.GONE);
        activity.folderShade.setVisibility(View.GONE);
        activity.springboardContainer.setVisibility(View.VISIBLE);
        activity.folderAnimation.reset();

        item.finishEditing();
        // The view is detached when the folder is empty or animate is set; an empty folder also
        // has its contents cleared first.
        if (item.isEmpty() || animate) {
            if (item.isEmpty()) item.clearAll();
            item.detachView();
            if (position >= 0)
                paging.refreshIcon(position);
        }

        if (activity.launcherModel.isAnimationEnabled()) {
            item.setPendingPage(item.clampCurrentPage(), 0);
        } else {
            item.setPendingPage(0, 2);
        }

        activity.dragController.cleanUp();
        // An empty folder takes the removal path, and this is checked before the collapse flag, so
        // an empty folder is never collapsed.
        if (item.isEmpty()) {
            item.detachView();
            Runnable removeItem = new RemoveItemRunnable(this);
            if (activity.launcherModel.isAnimationEnabled()) {
                item.setState(new FadeOutDragAnimation(activity.uiHandler, removeItem));
            } else {
                removeItem.run();
            }
        } else if (item.collapsePending) {
            item.collapsePending = false;
            // get the single item
            LauncherItem item = this.item.findSingleItem();
            // The swap happens only when exactly one item is found and the slot is known;
            // otherwise the flag is still cleared and the folder stays in place.
            if (item != null && position >= 0) {
                activity.launcherModel.getFolders().remove(this.item);
                this.item.detachView();
                paging.setItemAt(position, item);
                if (activity.launcherModel.isAnimationEnabled()) {
                    item.setState(new ScaleDragAnimation(item, activity.uiHandler, new BindResultRunnable(this, item)));
                }
            }
        }

        // Drops the title area's hardware layer and lets the workspace scroll again before the
        // caller's follow-up runs.
        ViewUtils.setHardwareLayer(activity.folderTitleArea, false);
        activity.workspaceScroll.unlockScroll();

        if (onDone != null)
            onDone.run();
    }
}

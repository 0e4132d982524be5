/*
 * Waits until the workspace scroll view actually sits at the target horizontal offset. It then
 * makes the view visible, refreshes the page indicator and starts the loader's exit animation.
 */
package io.ilauncher.launcher;

import android.view.View;

import io.ilauncher.launcher.paging.WorkspaceScrollView;

class ScrollToPageTask implements Runnable {
    final LauncherActivity activity;
    final WorkspaceLoader loader;
    final WorkspaceScrollView scrollView;
    final int targetX;

    ScrollToPageTask(WorkspaceLoader loader, WorkspaceScrollView scrollView, int targetX, LauncherActivity activity) {
        this.loader = loader;
        this.scrollView = scrollView;
        this.targetX = targetX;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (loader.isCancelled()) {
            return;
        }
        // If the offset did not stick, the task sets it again and re-posts itself. It retries on
        // each message-queue pass until the offset matches or the loader is cancelled.
        if (this.scrollView.getScrollX() != this.targetX) {
            this.scrollView.scrollTo(this.targetX, 0);
            this.scrollView.post(this);
            return;
        }
        this.scrollView.setVisibility(View.VISIBLE);
        activity.updatePageIndicator();
        loader.animateOut(this.activity);
    }
}

/*
 * Drives a Scroller by reposting itself on the scroll view each frame. Each frame it moves the
 * view, reports the position to an optional listener, and notifies the scroll-state listener on
 * cancel or finish. Only one scroller is active per view, so starting a new one cancels the
 * running one.
 */
package io.ilauncher.launcher.paging;

import android.widget.Scroller;

class PageScroller implements Runnable {
    public PageSelectedListener listener;
    private Runnable endAction;
    private Scroller scroller;
    final WorkspaceScrollView scrollView;

    public PageScroller(WorkspaceScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public PageScroller(WorkspaceScrollView scrollView, Runnable endAction) {
        this.scrollView = scrollView;
        this.endAction = endAction;
    }

    /**
     * Stops immediately without running endAction, and reports state true to the scroll-state
     * listener.
     */
    public void cancel() {
        this.scroller.forceFinished(true);
        this.scrollView.activeScroller = null;
        this.endAction = null;
        this.scrollView.removeCallbacks(this);
        if (this.scrollView.scrollStateListener != null) {
            this.scrollView.scrollStateListener.onScrollStateChanged(true);
        }
    }

    public boolean isFinished() {
        return this.scroller.isFinished();
    }

    /**
     * The Scroller must already be set up. Starting one scroller cancels any scroller that is
     * already active on the view.
     */
    public PageScroller start(Scroller scroller) {
        if (this.scrollView.isScrolling()) {
            this.scrollView.activeScroller.cancel();
        }
        this.scroller = scroller;
        this.scrollView.activeScroller = this;
        this.scrollView.post(this);
        return this;
    }

    @Override
    public void run() {
        // Each step scrolls the view and notifies the listener. Reaching the final x finishes
        // right away; otherwise another step is posted.
        if (this.scroller.computeScrollOffset()) {
            int x = this.scroller.getCurrX();
            this.scrollView.scrollTo(x, 0);
            if (this.listener != null) {
                this.listener.onPageSelected(x);
            }
            if (x == this.scroller.getFinalX()) {
                finish();
            } else {
                this.scrollView.post(this);
            }
        } else {
            finish();
        }
    }

    /**
     * Reports state false, clears the active scroller, and runs endAction at most once.
     */
    private void finish() {
        if (this.scrollView.scrollStateListener != null) {
            this.scrollView.scrollStateListener.onScrollStateChanged(false);
        }
        this.scrollView.activeScroller = null;
        if (this.endAction != null) {
            this.endAction.run();
            this.endAction = null;
        }
    }

    public int getFinalPosition() {
        return this.scroller.getFinalX();
    }
}

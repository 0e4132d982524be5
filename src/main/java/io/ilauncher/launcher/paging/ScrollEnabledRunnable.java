/*
 * Enables scrolling on the scroll view and afterwards runs the callback when it is not null.
 */
package io.ilauncher.launcher.paging;

class ScrollEnabledRunnable implements Runnable {
    final WorkspaceScrollView scrollView;
    final Runnable callback;

    ScrollEnabledRunnable(WorkspaceScrollView scrollView, Runnable callback) {
        this.scrollView = scrollView;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.scrollView.setScrollEnabled(true);
        if (this.callback != null) {
            this.callback.run();
        }
    }
}

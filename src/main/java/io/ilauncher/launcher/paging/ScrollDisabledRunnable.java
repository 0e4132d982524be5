/*
 * Turns scrolling off on the scroll view, then runs the optional callback.
 */
package io.ilauncher.launcher.paging;

class ScrollDisabledRunnable implements Runnable {
    final WorkspaceScrollView scrollView;
    final Runnable callback;

    ScrollDisabledRunnable(WorkspaceScrollView scrollView, Runnable callback) {
        this.scrollView = scrollView;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.scrollView.setScrollEnabled(false);
        if (this.callback != null) {
            this.callback.run();
        }
    }
}

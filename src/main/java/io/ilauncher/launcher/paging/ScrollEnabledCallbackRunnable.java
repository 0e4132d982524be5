/*
 * Turns scrolling on for the scroll view, then runs the optional callback if one was given.
 */
package io.ilauncher.launcher.paging;

class ScrollEnabledCallbackRunnable implements Runnable {
    final WorkspaceScrollView scrollView;
    final Runnable callback;

    ScrollEnabledCallbackRunnable(WorkspaceScrollView scrollView, Runnable callback) {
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

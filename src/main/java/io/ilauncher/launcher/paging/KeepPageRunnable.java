package io.ilauncher.launcher.paging;

/**
 * Scrolls back onto the current page once a new layout has given the pages their new width.
 */
final class KeepPageRunnable implements Runnable {
    private final WorkspaceScrollView scrollView;

    KeepPageRunnable(WorkspaceScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.scrollToPage(scrollView.getCurrentPageIndex(), false, null);
    }
}

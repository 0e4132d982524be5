package io.ilauncher.launcher.paging;

/**
 * The scroll view that ScrollToNextPage and ScrollToPreviousPage move.
 */
class ScrollHost {
    final WorkspaceScrollView scrollView;

    ScrollHost(WorkspaceScrollView scrollView) {
        this.scrollView = scrollView;
    }
}

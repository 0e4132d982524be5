/*
 * Keeps the page indicator in step with the workspace scroll view: on each scroll state change,
 * the current page index is clamped to the valid range and shown.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.paging.ScrollStateListener;
import io.ilauncher.launcher.paging.WorkspaceScrollView;

class PageIndicatorUpdater implements ScrollStateListener {

    final WorkspacePager owner;
    final WorkspaceScrollView scrollView;
    final PageIndicator indicator;

    PageIndicatorUpdater(WorkspacePager owner, WorkspaceScrollView view,
        PageIndicator indicator) {
        this.owner = owner;
        this.scrollView = view;
        this.indicator = indicator;
    }

    @Override
    public void onScrollStateChanged(boolean scrolling) {
        int currentPageIndex = scrollView.getCurrentPageIndex();
        // With 3 pages, an index of 5 shows 2, and with no pages the result is 0; the scrolling
        // flag is not consulted.
        int max = Math.max(0, Math.min(scrollView.getPageCount() - 1,
            currentPageIndex));
        indicator.setCurrentPage(max);
    }
}

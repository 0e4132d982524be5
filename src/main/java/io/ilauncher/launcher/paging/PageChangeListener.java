/*
 * Turns scroll progress into page-change events for a WorkspaceScrollView. It works out the page
 * from the view's own scroll position and reports only real changes that land on an inner page.
 */
package io.ilauncher.launcher.paging;

class PageChangeListener implements PageSelectedListener {
    final WorkspaceScrollView scrollView;

    PageChangeListener(WorkspaceScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onPageSelected(int scrollX) {
        // The argument is not used; the page comes from the view's scrollX divided by its width.
        int currentPage = this.scrollView.getScrollX() / this.scrollView.getWidth();
        // The first and last children of the page container are excluded. With 5 children, only
        // pages 1 to 3 are reported.
        if (currentPage != this.scrollView.currentPage && currentPage >= 1 && currentPage < this.scrollView.pageContainer.getChildCount() - 1) {
            this.scrollView.currentPage = currentPage;
            this.scrollView.onPageChanged(currentPage);
        }
    }
}

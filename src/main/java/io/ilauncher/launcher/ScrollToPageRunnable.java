/*
 * Posted work that shows the model's clamped current page on the indicator and scrolls to it.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.PageContainer;

class ScrollToPageRunnable implements Runnable {

    final WorkspacePager owner;
    final PageContainer model;


    ScrollToPageRunnable(WorkspacePager owner, PageContainer model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        owner.pageIndicator.setCurrentPage(model.clampCurrentPage());
        // Scroll x is one page width past the index, e.g. page 2 on a 480 wide view scrolls to
        // 1440.
        owner.scrollView.scrollTo(
            (model.clampCurrentPage() + 1) * owner.scrollView.getWidth(), 0);
    }
}

/*
 * Scrolls the host's scroll view forward to the start of the next page over 280 ms, through a new
 * PageScroller with no end action.
 */
package io.ilauncher.launcher.paging;

class ScrollToNextPage implements Runnable {
    final ScrollHost owner;

    ScrollToNextPage(ScrollHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int scrollX = this.owner.scrollView.getScrollX();
        int width = this.owner.scrollView.getWidth();
        // Distance to the next page boundary. Example: scrollX 1000 and width 720 give dx 440,
        // ending at 1440. When already on a boundary, it moves a full width.
        int dx = width - (scrollX % width);
        this.owner.scrollView.scroller.startScroll(scrollX, 0, dx, 0, 280);
        new PageScroller(this.owner.scrollView, null).start(this.owner.scrollView.scroller);
    }
}

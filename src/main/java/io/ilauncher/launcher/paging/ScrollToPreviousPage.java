package io.ilauncher.launcher.paging;

class ScrollToPreviousPage implements Runnable {
    final ScrollHost owner;

    ScrollToPreviousPage(ScrollHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int scrollX = this.owner.scrollView.getScrollX();
        int width = this.owner.scrollView.getWidth();
        // Moves back to the start of the current page over 280 ms, or a full page when already on
        // one. Example: scrollX 1000, width 720 gives dx -280.
        int dx = scrollX % width == 0 ? -width : -(scrollX % width);
        this.owner.scrollView.scroller.startScroll(scrollX, 0, dx, 0, 280);
        new PageScroller(this.owner.scrollView, null).start(this.owner.scrollView.scroller);
    }
}

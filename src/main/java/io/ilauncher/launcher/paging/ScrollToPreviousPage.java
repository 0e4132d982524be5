package io.ilauncher.launcher.paging;

class ScrollToPreviousPage implements Runnable {
    final ScrollHost owner;

    ScrollToPreviousPage(ScrollHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int scrollX = this.owner.scrollView.getScrollX();
        // Moves back to the start of the current page. On a boundary dx is 0. Example: scrollX
        // 1000, width 720 gives dx -280.
        int dx = -(scrollX % this.owner.scrollView.getWidth());
        this.owner.scrollView.scroller.startScroll(scrollX, 0, dx, 0, 280);
        new PageScroller(this.owner.scrollView, null).start(this.owner.scrollView.scroller);
    }
}

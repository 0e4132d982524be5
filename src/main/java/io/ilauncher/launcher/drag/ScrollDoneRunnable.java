package io.ilauncher.launcher.drag;

class ScrollDoneRunnable implements Runnable {
    final ScrollRunnable scrollRunnable;

    ScrollDoneRunnable(ScrollRunnable scrollRunnable) {
        this.scrollRunnable = scrollRunnable;
    }

    @Override
    public void run() {
        // Clearing without onExit makes onHover treat the new page as a fresh target.
        scrollRunnable.host.reset();
        // An icon let go while the pages slid is no longer hovering.
        FloatingIconController drag = scrollRunnable.host.hostLayout;
        if (drag.hasDraggedItem() && !drag.isDropping()) {
            scrollRunnable.host.onHover();
        }
    }
}

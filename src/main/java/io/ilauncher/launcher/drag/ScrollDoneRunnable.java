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
        scrollRunnable.host.onHover();
    }
}

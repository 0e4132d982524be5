/*
 * Replaces the fading renderer's workspace renderer with a fresh PageRenderer when run.
 */
package io.ilauncher.launcher.paging;

class RendererSwapRunnable implements Runnable {
    final FadingPageRenderer owner;

    RendererSwapRunnable(FadingPageRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.workspace.setRenderer(new PageRenderer(this.owner.workspace));
    }
}

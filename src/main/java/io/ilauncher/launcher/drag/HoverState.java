/*
 * Holds the current hover target of a drag for subclasses: a page, a mode number and two cell
 * values. Subclasses supply the hover, drop, exit and cancel behaviour.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.paging.PageView;

public abstract class HoverState {
    private PageView page;
    private int pageIndex = -1;
    private int cellX = -1;
    private int cellY = -1;
    private FloatingIconController host;

    public HoverState(FloatingIconController host) {
        this.host = host;
    }

    protected FloatingIconController getHost() {
        return host;
    }

    /**
     * Changes the target only when one of the four values differs. It first cancels pending work
     * and runs onExit for the old target, then returns true so the caller can schedule work for
     * the new one.
     */
    protected boolean updateTarget(int pageIndex, PageView page, int cellX, int cellY) {
        if (this.pageIndex != pageIndex || this.page != page || this.cellX != cellX || this.cellY != cellY) {
            cancelPending();
            onExit();
            this.pageIndex = pageIndex;
            this.page = page;
            this.cellX = cellX;
            this.cellY = cellY;
            return true;
        }
        return false;
    }

    /**
     * Clears to -1 and null without calling onExit or cancelPending.
     */
    public void reset() {
        this.pageIndex = -1;
        this.cellX = -1;
        this.cellY = -1;
        this.page = null;
    }

    protected int getCellX() {
        return cellX;
    }

    protected int getCellY() {
        return cellY;
    }

    protected PageView getPage() {
        return page;
    }

    protected abstract void onExit();

    /**
     * Subclass must implement this to handle hover actions
     */
    public abstract void onHover();

    /**
     * Subclass must implement this to handle drop actions
     */
    public abstract void onDrop();

    protected abstract void cancelPending();
}

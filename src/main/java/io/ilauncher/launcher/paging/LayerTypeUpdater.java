/*
 * Posted runnable that applies a renderer's chosen layer type to its workspace, so that a
 * layer-type change made while drawing takes effect after the frame.
 */
package io.ilauncher.launcher.paging;

class LayerTypeUpdater implements Runnable {
    final PageRenderer owner;

    LayerTypeUpdater(PageRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Clearing the flag first lets later frames post a new update. The layer type is read at
        // run time, so the most recent value set before running is the one applied.
        this.owner.layerUpdatePending = false;
        if (this.owner.workspace.getLayerType() != this.owner.layerType) {
            this.owner.workspace.setLayerType(this.owner.layerType, null);
        }
    }
}

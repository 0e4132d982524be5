/*
 * Callback given to the ScaleDragAnimation that LaunchFinishCallback starts when a folder
 * collapses to one item; when run, it sets that item's state to one built by DragAnimationFactory
 * from the current layout config.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.drag.DragAnimationFactory;
import io.ilauncher.launcher.model.LauncherItem;

class BindResultRunnable implements Runnable {
    final LaunchFinishCallback owner;
    final LauncherItem item;

    BindResultRunnable(LaunchFinishCallback owner, LauncherItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        item.setState(DragAnimationFactory.create(owner.activity.layoutConfig));
    }
}

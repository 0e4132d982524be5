/*
 * Runnable that starts the floating icon's drop animation to a stored point, passing the
 * ItemAcceptor callback on, and then passes the point to rapid.decoder.b.n.d.c.
 */
package io.ilauncher.launcher;

import android.graphics.Point;

import io.ilauncher.launcher.drag.FloatingIconController;
import io.ilauncher.launcher.drag.ItemAcceptor;

class PointLoadAndRecycleTask  implements Runnable {

    final WallpaperController launcher;
    final Point point;
    final FloatingIconController loader;
    final ItemAcceptor callback;

    PointLoadAndRecycleTask(WallpaperController workspace, FloatingIconController dragImageView, Point point, ItemAcceptor dragCrashHandler) {
        launcher = workspace;
        loader = dragImageView;
        this.point = point;
        callback = dragCrashHandler;
    }

    @Override
    public void run() {
        // x and y are passed as ints, so the animation does not depend on the Point object once
        // this call returns.
        loader.animateDropTo(point.x, point.y, callback);
        rapid.decoder.b.n.d.c(point);
    }
}

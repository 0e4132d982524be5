/*
 * Runnable that starts the floating icon's drop animation to a stored point and passes the
 * ItemAcceptor callback on; unlike PointLoadAndRecycleTask, it does nothing further with the
 * point.
 */
package io.ilauncher.launcher;

import android.graphics.Point;

import io.ilauncher.launcher.drag.FloatingIconController;
import io.ilauncher.launcher.drag.ItemAcceptor;

class PointLoadTask implements Runnable {

    final WallpaperController launcher;

    final Point point;

    final FloatingIconController loader;

    final ItemAcceptor callback;

    PointLoadTask(WallpaperController workspace, FloatingIconController dragImageView, Point point, ItemAcceptor dragCrashHandler) {
        launcher = workspace;
        loader = dragImageView;
        this.point = point;
        callback = dragCrashHandler;
    }

    @Override
    public void run() {
        loader.animateDropTo(point.x, point.y, callback);
    }
}

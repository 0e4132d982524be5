/*
 * Bundles the renderers a drag animation draws with, plus a 250 ms clock. start zeroes progress,
 * and getProgress ramps it to 1 from elapsed uptime, then stops updating once it gets there.
 */
package io.ilauncher.launcher.drag;

import android.os.SystemClock;

import io.ilauncher.launcher.IconRenderer;
import io.ilauncher.launcher.LabelPainter;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.WallpaperController;

public class DragContext {

    public WallpaperController dragLayer;
    public LauncherLayout workspace;
    public IconRenderer grid;
    public LabelPainter iconCache;
    public int cellCount;
    private long startTime;
    /**
     * Starts at 1, so until start is called getProgress reports a finished animation and never
     * reads the clock.
     */
    private float progress = 1;

    public DragContext(WallpaperController dragLayer, LauncherLayout workspace, IconRenderer grid, LabelPainter iconCache) {
        this.dragLayer = dragLayer;
        this.workspace = workspace;
        this.grid = grid;
        this.iconCache = iconCache;
        cellCount = workspace.extentLeft;
    }

    public void start(long startTime) {
        this.startTime = startTime;
        this.progress = 0;
    }

    public float getProgress() {
        if (progress < 1) {
            // Example: 125 ms after start gives 0.5. From 250 ms on it is clamped to 1 and never
            // recomputed; getRawProgress returns the cached value without this update.
            progress = Math.min((SystemClock.uptimeMillis() - startTime) / 250f, 1f);
        }
        return progress;
    }

    public float getRawProgress() {
        return progress;
    }

}

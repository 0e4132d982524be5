/*
 * Mutable grid coordinate pair with an optional attached item; the layout constructor instead
 * fills x and y with the icon width and height.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

public class CellPoint {
    public int x;
    public int y;
    public LauncherItem item = null;

    public CellPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public CellPoint(LauncherLayout layoutConfig) {
        this.x = layoutConfig.iconWidth;
        this.y = layoutConfig.iconHeight;
    }
}

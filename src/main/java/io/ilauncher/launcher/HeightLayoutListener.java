/*
 * On every global layout pass, copies the root frame's current height into the layout config's
 * available height, so the value follows size changes.
 */
package io.ilauncher.launcher;

import android.view.ViewTreeObserver;

class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LauncherActivity activity;

    HeightLayoutListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.layoutConfig.availHeight = activity.rootFrame.getHeight();
    }
}

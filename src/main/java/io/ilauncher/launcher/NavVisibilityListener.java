/*
 * Whenever the reported system UI flags lack SYSTEM_UI_FLAG_HIDE_NAVIGATION, asks the activity to
 * hide the navigation bar again. For example, flags of 0 trigger a hide, and flags with that bit
 * set do nothing.
 */
package io.ilauncher.launcher;

import android.view.View;

class NavVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final LauncherActivity activity;

    NavVisibilityListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        boolean navVisible = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
        if (!navVisible)
            activity.hideNavigationBar();
    }
}

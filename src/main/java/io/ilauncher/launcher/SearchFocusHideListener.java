/*
 * Hides the navigation bar again whenever the watched view loses focus; gaining focus does
 * nothing.
 */
package io.ilauncher.launcher;

import android.view.View;

class SearchFocusHideListener implements View.OnFocusChangeListener {
    final LauncherActivity activity;

    SearchFocusHideListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus)
            activity.hideNavigationBar();
    }
}

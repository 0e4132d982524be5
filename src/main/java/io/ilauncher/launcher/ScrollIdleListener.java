/*
 * Hides the search bar's keyboard as soon as the user starts dragging the list; the settling and
 * idle states are ignored.
 */
package io.ilauncher.launcher;

import android.support.v7.widget.RecyclerView;

class ScrollIdleListener extends RecyclerView.OnScrollListener {
    final LauncherActivity activity;

    ScrollIdleListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
            activity.searchBar.hideKeyboard();
    }
}

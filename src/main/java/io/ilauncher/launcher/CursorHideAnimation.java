/*
 * Hides the search bar by hiding its cursor and animating an int from the bar's current height to
 * 0 over 300 ms. AnimUpdateListener applies each value as the search offset, and AnimEndListener
 * resets search and runs the optional action.
 */
package io.ilauncher.launcher;

import iandroid.animation.IntAnimator;

class CursorHideAnimation implements Runnable {
    final LauncherActivity activity;
    final Runnable action;

    CursorHideAnimation(LauncherActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.searchBar.setCursorVisible(false);
        IntAnimator anim = IntAnimator.ofInt(activity.searchBar.getHeight(), 0);
        anim.setDuration(300L);
        anim.addUpdateListener(new AnimUpdateListener(this));
        anim.addListener(new AnimEndListener(this));
        anim.start();
    }
}

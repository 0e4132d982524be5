/*
 * After the search transition animator ends, turns off hardware layers on the search bar, search
 * list and page indicator. It then resets search when expand is set, or begins search typing
 * otherwise.
 */
package io.ilauncher.launcher;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

import iandroid.util.ViewUtils;

class TransitionEndListener extends AnimatorListenerAdapter {
    final LauncherActivity activity;
    final boolean expand;

    TransitionEndListener(LauncherActivity activity, boolean expand) {
        this.activity = activity;
        this.expand = expand;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        ViewUtils.setHardwareLayer(activity.searchBar, false);
        ViewUtils.setHardwareLayer(activity.searchList, false);
        ViewUtils.setHardwareLayer(activity.pageIndicator, false);
        if (expand)
            activity.resetSearch();
        else
            activity.beginSearchTyping();
    }
}

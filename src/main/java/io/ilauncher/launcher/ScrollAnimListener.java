/*
 * Forwards each value of an int animator to the activity as the search offset, so the search bar
 * follows the animation frame by frame.
 */
package io.ilauncher.launcher;

import iandroid.animation.IntAnimator;
import iandroid.animation.IntUpdateListener;

class ScrollAnimListener implements IntUpdateListener {
    final LauncherActivity activity;

    ScrollAnimListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(IntAnimator anim) {
        activity.updateSearchOffset(anim.getValue());
    }
}

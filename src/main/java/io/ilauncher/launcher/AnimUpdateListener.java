/*
 * Feeds each frame of the CursorHideAnimation animator, which counts from the search bar's height
 * down to 0, into the activity's search offset.
 */
package io.ilauncher.launcher;

import iandroid.animation.IntAnimator;
import iandroid.animation.IntUpdateListener;

class AnimUpdateListener implements IntUpdateListener {
    final CursorHideAnimation owner;

    AnimUpdateListener(CursorHideAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(IntAnimator anim) {
        owner.activity.updateSearchOffset(anim.getValue());
    }
}

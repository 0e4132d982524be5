/*
 * Finishes the search-bar hide started by CursorHideAnimation: when the animator ends it resets
 * the search, then runs the owner's follow-up action if there is one.
 */
package io.ilauncher.launcher;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

class AnimEndListener extends AnimatorListenerAdapter {
    final CursorHideAnimation owner;

    AnimEndListener(CursorHideAnimation owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        owner.activity.resetSearch();
        if (owner.action != null)
            owner.action.run();
    }
}

/*
 * When the loading view's fade-out animation ends, this passes the stored activity and
 * resume-animation flag back to the loader so it can remove the view.
 */
package io.ilauncher.launcher;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FadeOutListener extends AnimatorListenerAdapter {
    final boolean animate;
    final LauncherActivity activity;
    final WorkspaceLoader loader;

    FadeOutListener(WorkspaceLoader loader, LauncherActivity activity, boolean animationOnResume) {
        this.loader = loader;
        this.activity = activity;
        this.animate = animationOnResume;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        loader.removeLoadingView(this.activity, this.animate);
    }
}

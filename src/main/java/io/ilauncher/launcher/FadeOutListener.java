package io.ilauncher.launcher;

import com.b.a.c;

/**
 * Listener for the logo fade in animateOut. Its override calls removeLoadingView with the saved
 * preference.
 */
class FadeOutListener extends c {
    final boolean animate;
    final LauncherActivity activity;
    final WorkspaceLoader loader;

    FadeOutListener(WorkspaceLoader loader, LauncherActivity activity, boolean animationOnResume) {
        this.loader = loader;
        this.activity = activity;
        this.animate = animationOnResume;
    }

    @Override
    public void b(com.b.a.a_2 animator) {
        loader.removeLoadingView(this.activity, this.animate);
    }
}

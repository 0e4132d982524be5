/*
 * One-shot layout hook: on the first global layout it unregisters itself from the decor view's
 * tree observer, and then runs the action.
 */
package io.ilauncher.launcher;

import android.view.ViewTreeObserver;

class OnceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LauncherActivity activity;
    final Runnable action;

    OnceLayoutListener(LauncherActivity activity, Runnable action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering before running means later layout passes, including any the action causes,
        // will not run it again.
        activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        action.run();
    }
}

/*
 * Last step after the loading view is removed: it starts the home transition with zero delay, or
 * fades the workspace in, depending on the flag.
 */
package io.ilauncher.launcher;

class HomeRunnable implements Runnable {
    final LauncherActivity activity;
    final WorkspaceLoader loader;
    final boolean showHome;

    HomeRunnable(WorkspaceLoader loader, boolean showHome, LauncherActivity activity) {
        this.loader = loader;
        this.showHome = showHome;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.showHome) {
            activity.startTransitionDelayed(0);
        } else {
            activity.fadeInWorkspace();
        }
    }
}

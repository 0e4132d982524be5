package io.ilauncher.launcher;

/**
 * Runs after the first layout, when the window's size is known: the grids are computed and the
 * pages loaded.
 */
final class StartLoadingRunnable implements Runnable {
    private final LauncherActivity activity;

    StartLoadingRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startLoading();
    }
}

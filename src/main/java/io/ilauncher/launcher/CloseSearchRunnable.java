package io.ilauncher.launcher;

/**
 * Closes the search a moment later, then runs the action.
 */
final class CloseSearchRunnable implements Runnable {
    private final LauncherActivity activity;
    private final Runnable after;

    CloseSearchRunnable(LauncherActivity activity, Runnable after) {
        this.activity = activity;
        this.after = after;
    }

    @Override
    public void run() {
        activity.closeSearch(after);
    }
}

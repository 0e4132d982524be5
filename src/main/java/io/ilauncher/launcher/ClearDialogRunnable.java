/*
 * Closes the search with no follow-up action, so it can be posted as a plain Runnable.
 */
package io.ilauncher.launcher;

class ClearDialogRunnable implements Runnable {
    final LauncherActivity activity;

    ClearDialogRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.closeSearch((Runnable) null);
    }
}

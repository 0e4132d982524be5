/*
 * Runs on the UI thread when the font name already exists and asks the user whether to overwrite
 * it.
 */
package io.ilauncher.launcher.preferences;

class OverwriteConfirmRunnable implements Runnable {
    final String fontName;
    final ImportFontTask task;

    OverwriteConfirmRunnable(ImportFontTask task, String fontName) {
        this.task = task;
        this.fontName = fontName;
    }

    @Override
    public void run() {
        task.activity.confirmOverwrite(task.file, fontName);
    }
}

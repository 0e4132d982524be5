/*
 * Runs on the UI thread after a font was saved: it tells the user the font was imported, closes
 * the import activity and flags the launcher's data as changed.
 */
package io.ilauncher.launcher.preferences;

import android.widget.Toast;

import io.ilauncher.launcher.App;

class ImportSuccessRunnable implements Runnable {
    final String fontName;
    final ImportFontTask task;

    ImportSuccessRunnable(ImportFontTask task, String fontName) {
        this.task = task;
        this.fontName = fontName;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, fontName + " has been imported to iLauncher.", Toast.LENGTH_SHORT).show();
        task.activity.finish();
        App.markDataChanged(false, true);
    }
}

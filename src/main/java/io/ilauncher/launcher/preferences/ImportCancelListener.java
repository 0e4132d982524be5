/*
 * Cancels the font import task when the user dismisses its progress dialog.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

class ImportCancelListener implements DialogInterface.OnCancelListener {
    final ImportFontTask task;

    ImportCancelListener(ImportFontTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Passing false lets a running read finish; AsyncTask then calls onCancelled instead of
        // onPostExecute.
        task.cancel(false);
    }
}

/*
 * Positive-button handler of the overwrite dialog; it starts a fresh import of the same file with
 * overwrite set, so the existing font is replaced.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

import java.io.File;

class OverwriteClickListener implements DialogInterface.OnClickListener {
    final ImportFontActivity activity;
    final File file;

    OverwriteClickListener(ImportFontActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startImport(file, true);
    }
}

/*
 * Closes the import activity when the user declines overwriting an existing font, ending the
 * import without saving anything.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

class CancelImportListener implements DialogInterface.OnClickListener {
    final ImportFontActivity activity;

    CancelImportListener(ImportFontActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}

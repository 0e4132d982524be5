/*
 * Entry point for importing a font file passed in the intent's data URI. It checks that the file
 * exists, then runs an ImportFontTask. If the font name is already taken, the task calls back into
 * confirmOverwrite, whose buttons either close the activity or run the task again with overwrite
 * set.
 */
package io.ilauncher.launcher.preferences;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import io.ilauncher.launcher2.R;
import iandroid.dialog.DialogFactory;

import java.io.File;

public class ImportFontActivity extends Activity {
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file;
        try {
            // A missing data URI also raises an exception here, so both that case and a
            // non-existent file finish the activity at once.
            file = new File(getIntent().getData().getPath());
            if (!file.exists()) {
                throw new Exception();
            }
        } catch (Exception e) {
            finish();
            return;
        }
        startImport(file, false);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources turn off the closing transition.
        overridePendingTransition(0, 0);
    }

    void startImport(File file, boolean overwrite) {
        // Each call builds a new task, since an AsyncTask can run only once.
        new ImportFontTask(this, file, overwrite).execute(new Object[0]);
    }

    void confirmOverwrite(File file, String fontName) {
        DialogFactory.createAlertBuilder(this, DialogFactory.alertTheme)
                .setTitle(getString(R.string.home_title))
                .setMessage(new StringBuilder(String.valueOf(fontName)).append(" already exists.").append(" Do you want to overwrite it?").toString())
                .setNegativeButton(android.R.string.no, new CancelImportListener(this))
                .setPositiveButton(android.R.string.yes, new OverwriteClickListener(this, file)).show();
    }
}

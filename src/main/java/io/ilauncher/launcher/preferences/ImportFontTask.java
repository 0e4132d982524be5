/*
 * Imports a font file in the background. It parses the file to get a normalized family and
 * subfamily name, then either stores the file bytes under that name or asks whether to overwrite
 * an existing font. doInBackground returns a String for an error, which onPostExecute shows as a
 * toast before closing the activity. Otherwise it returns a Runnable, which onPostExecute runs on
 * the UI thread for the success or overwrite follow-up. The activity's progressDialog field is set
 * before the work and cleared after it.
 */
package io.ilauncher.launcher.preferences;

import android.os.AsyncTask;
import android.widget.Toast;

import io.ilauncher.launcher.ProgressDialogHelper;
import io.ilauncher.launcher.db.FontTable;
import io.ilauncher.launcher2.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class ImportFontTask extends AsyncTask<Object, Object, Object> {
    final ImportFontActivity activity;
    final File file;
    private String invalidMessage;
    final boolean overwrite;

    ImportFontTask(ImportFontActivity activity, File file, boolean overwrite) {
        this.activity = activity;
        this.file = file;
        this.overwrite = overwrite;
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = ProgressDialogHelper.createProgressDialog(activity,
                activity.getString(R.string.home_title),
                "Importing " + file.getName(),
                new ImportCancelListener(this));
        // Fetched here on the UI thread so the background step only has to return the string.
        invalidMessage = activity.getString(R.string.message_invalid_font_file);
    }

    @Override
    protected Object doInBackground(Object... params) {
        String fontName;
        org.a.a.a.TTFParser fontParser = new org.a.a.a.TTFParser();
        try {
            org.a.a.a.NamingTable fontAttributes = fontParser.parse(file).getNaming();
            if (fontAttributes == null) {
                return invalidMessage;
            }
            // Two files with the same family and subfamily give the same name, so the second
            // import is treated as a duplicate.
            fontName = FontTable.normalizeName(fontAttributes.getFontFamily(), fontAttributes.getFontSubFamily());
        } catch (IOException e3) {
            return invalidMessage;
        }
        // With overwrite false, an existing name skips the read and returns the confirmation step
        // instead.
        if (overwrite || !FontTable.hasFont(fontName)) {
            byte[] fontData;
            try {
                // The buffer is sized to the whole file, and a read returning fewer bytes counts
                // as invalid.
                fontData = new byte[((int) file.length())];
                FileInputStream fontInputStream = new FileInputStream(file);
                try {
                    if (fontInputStream.read(fontData) != fontData.length) {
                        return invalidMessage;
                    }
                } catch (IOException e2) {
                    return invalidMessage;
                } finally {
                    iandroid.io.IOUtils.close(fontInputStream);
                }
            } catch (Throwable th) {
                // Any other failure while opening or reading, including running out of memory for
                // the buffer, also reports the file as invalid.
                return invalidMessage;
            }
            // Saving happens on the background thread; only the success message runs later on the
            // UI thread.
            FontTable.saveFont(fontName, fontData);
            return new ImportSuccessRunnable(this, fontName);
        }
        return new OverwriteConfirmRunnable(this, fontName);
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.progressDialog.dismiss();
        activity.progressDialog = null;
        if (result instanceof String) {
            Toast.makeText(activity, (String) result, Toast.LENGTH_SHORT).show();
            activity.finish();
        } else if (result instanceof Runnable) {
            ((Runnable) result).run();
        }
    }
}

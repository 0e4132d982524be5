/*
 * Loads a typeface for every option in the font selection list off the UI thread and applies each
 * one to its row as soon as it is ready. Names are copied from the rows before the background work
 * starts, and results come back through progress updates as (index, typeface) pairs.
 */
package io.ilauncher.launcher.preferences;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.widget.TextView;

import iandroid.widget.preference.PreferenceCheckBox;
import io.ilauncher.launcher.TypefaceCache;

class FontPreviewLoader extends AsyncTask<Object, Object, Object> {
    private String[] fontNames;
    final FontSelectionFragment owner;

    FontPreviewLoader(FontSelectionFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread, so reading the child views is allowed here; doInBackground only
        // uses the copied names.
        int c = owner.fontRadioGroup.getChildCount();
        fontNames = new String[c];
        for (int i = 0; i < c; i++) {
            fontNames[i] = ((PreferenceCheckBox) owner.fontRadioGroup.getChildAt(i)).getValue();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        TypefaceCache cache = TypefaceCache.getInstance();
        for (int i = 0; i < fontNames.length; i++) {
            // Stops early once the fragment is detached, so no more fonts are loaded for a screen
            // that is gone.
            if (owner.isAdded()) {
                publishProgress(new Object[]{Integer.valueOf(i), cache.loadTypeface(fontNames[i])});
            } else {
                cancel(false);
                return null;
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        int i = ((Integer) values[0]).intValue();
        Typeface typeface = (Typeface) values[1];
        // The group may have been cleared or rebuilt meanwhile; the index check skips rows that no
        // longer exist.
        if (owner.fontRadioGroup != null && i < owner.fontRadioGroup.getChildCount()) {
            ((TextView) owner.fontRadioGroup.getChildAt(i)).setTypeface(typeface);
        }
    }
}

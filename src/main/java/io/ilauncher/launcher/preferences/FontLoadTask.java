/*
 * Loads a typeface for each font name off the main thread and stores it by position in the
 * fragment's fontTypefaces, refreshing the list after each one. onPreExecute copies the names on
 * the UI thread, so reloads or deletions made there can't change the list the background loop
 * reads.
 */
package io.ilauncher.launcher.preferences;

import android.graphics.Typeface;
import android.os.AsyncTask;

import io.ilauncher.launcher.db.FontTable;

import java.util.ArrayList;

class FontLoadTask extends AsyncTask<Object, Object, Object> {

    final FontManagementFragment fragment;
    private ArrayList<String> fontNames;

    FontLoadTask(FontManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fontNames = (ArrayList<String>) fragment.fontNames.clone();
    }

    @Override
    protected Object doInBackground(Object... params) {
        for (int i = 0, len = fontNames.size(); i < len; i++) {

            // Stops once the fragment is paused or detached, because the next onResume reloads and
            // starts a fresh task anyway.
            if (fragment.paused || fragment.isAdded() == false) {
                cancel(false);
                break;
            }

            Typeface typeface = FontTable.loadTypeface(fontNames.get(i));
            if (typeface != null) {
                publishProgress(i, typeface);
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        if (fragment.adapter != null) {
            int pos = (Integer) values[0];
            Typeface typeface = (Typeface) values[1];

            // Pads with nulls so that index pos exists. With size 2 and pos 4, three nulls are
            // added, at indices 2 to 4. Fonts that fail to load are never published and leave null
            // gaps.
            while (pos >= fragment.fontTypefaces.size()) {
                fragment.fontTypefaces.add(null);
            }

            fragment.fontTypefaces.set(pos, typeface);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Draws each imported font name in its own typeface, taking it by row position from the fragment's
 * fontTypefaces list, which FontLoadTask fills in the background.
 */
package io.ilauncher.launcher.preferences;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

class FontListAdapter extends ArrayAdapter<String> {

    final FontManagementFragment fragment;

    FontListAdapter(FontManagementFragment fragment, Context context, int layoutRes, List<String> objects) {
        super(context, layoutRes, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, view, parent);

        // fontTypefaces can be shorter than the name list while loading runs. Rows with no loaded
        // face get null, the default face, which also resets recycled views.
        if (position < fragment.fontTypefaces.size()) {
            textView.setTypeface(fragment.fontTypefaces.get(position));
        } else {
            textView.setTypeface(null);
        }

        return textView;
    }
}

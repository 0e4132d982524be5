/*
 * Carries out a confirmed deletion. It removes the font from FontTable, then the row at the saved
 * position from both of the fragment's parallel lists, then refreshes the list.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

import io.ilauncher.launcher.db.FontTable;

class RemoveFontListener implements DialogInterface.OnClickListener {
    
    final FontManagementFragment fragment;
    final String fontName;
    final int position;
    
    RemoveFontListener(FontManagementFragment fragment, String fontName, int position) {
        this.fragment = fragment;
        this.fontName = fontName;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FontTable.deleteFont(fontName);
        fragment.fontNames.remove(position);
        // keep the previews aligned with the names
        if (position < fragment.fontTypefaces.size()) {
            fragment.fontTypefaces.remove(position);
        }
        fragment.adapter.notifyDataSetChanged();
    }
    
}

/*
 * Opens the delete menu for the long-pressed row. Returning true marks the long click as consumed,
 * so no ordinary item click follows it.
 */
package io.ilauncher.launcher.preferences;

import android.view.View;
import android.widget.AdapterView;

class FontLongClickListener implements AdapterView.OnItemLongClickListener {
    
    final FontManagementFragment fragment;
    
    FontLongClickListener(FontManagementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showDeleteDialog(position);
        return true;
    }
    
}

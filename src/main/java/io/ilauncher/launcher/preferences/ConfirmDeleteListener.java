/*
 * Handles the one item of the delete menu shown by showDeleteDialog and passes the saved row
 * position to confirmRemoveFont, which checks again before anything is deleted.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    private final int position;
    final FontManagementFragment fragment;

    ConfirmDeleteListener(FontManagementFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.confirmRemoveFont(position);
    }
    
}

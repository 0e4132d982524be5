/*
 * Treats Enter in the folder title field as done: it hides the keyboard, clears the field's focus
 * and gives focus to the root frame.
 */
package io.ilauncher.launcher;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final LauncherActivity activity;

    SearchKeyListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            activity.launcherModel.hideKeyboard(activity.folderTitle);
            activity.folderTitle.clearFocus();
            activity.rootFrame.requestFocus();
            // Returning true consumes the key, so no newline or other Enter handling follows; this
            // runs for both key down and key up.
            return true;
        }
        return false;
    }
}

/*
 * Clear button handler for the folder title field: it empties the text, focuses the field and
 * shows the keyboard so the user can keep typing.
 */
package io.ilauncher.launcher;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final LauncherActivity activity;

    ClearSearchClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.folderTitle.setText("");
        activity.folderTitle.requestFocus();
        activity.launcherModel.showKeyboard(activity.folderTitle);
    }
}

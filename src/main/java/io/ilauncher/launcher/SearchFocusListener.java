/*
 * Saves the folder title when its field loses focus: if the folder workspace holds a folder, the
 * model renames that folder to the field's current text.
 */
package io.ilauncher.launcher;

import android.view.View;

import io.ilauncher.launcher.model.PageContainer;

class SearchFocusListener implements View.OnFocusChangeListener {
    final LauncherActivity activity;

    SearchFocusListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            PageContainer folder = activity.folderWorkspace.getModel();
            // If no folder is held, the typed text is not saved anywhere.
            if (folder != null)
                activity.launcherModel.renameFolder(folder, activity.folderTitle.getText().toString());
        }
    }
}

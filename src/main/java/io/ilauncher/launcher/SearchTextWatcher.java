/*
 * Shows the folder title clear button only while the title has text, and updates it on every
 * change; INVISIBLE rather than GONE keeps the button's space in the layout.
 */
package io.ilauncher.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final LauncherActivity activity;

    SearchTextWatcher(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.folderTitleClear.setVisibility(activity.folderTitle.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

package io.ilauncher.launcher.preferences;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Enables the make-backup button only while the typed name can be a file name: not blank once
 * trimmed, and without a path separator.
 */
class NameTextWatcher implements TextWatcher {
    final NewBackupFragment owner;
    final View makeButton;

    NameTextWatcher(NewBackupFragment owner, View makeButton) {
        this.owner = owner;
        this.makeButton = makeButton;
        update(owner.nameInput.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update(s);
    }

    private void update(CharSequence s) {
        String name = s == null ? "" : s.toString().trim();
        makeButton.setEnabled(name.length() > 0 && name.indexOf('/') < 0);
    }
}

package io.ilauncher.launcher;

import android.text.Editable;
import android.text.TextWatcher;

class SearchBarTextWatcher implements TextWatcher {
    final SearchBar searchBar;

    SearchBarTextWatcher(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                  int i3) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        boolean isEmpty = text.length() == 0;
        // 8 and 0 are View.GONE and View.VISIBLE, so the clear button shows only while there is
        // text.
        searchBar.clearButton.setVisibility(isEmpty ? 8 : 0);
    }
}

/*
 * Keeps the search bar's clear button in step with the field's content, reacting only after each
 * edit; the before and during callbacks are left empty.
 */
package io.ilauncher.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchBarTextWatcher implements TextWatcher {
    final SearchBar searchBar;

    SearchBarTextWatcher(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // GONE, used below for empty text, removes the button from layout so it takes no space.
        boolean isEmpty = text.length() == 0;
        // The clear button shows only while there is text.
        searchBar.clearButton.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}

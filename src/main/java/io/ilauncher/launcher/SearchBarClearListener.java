/*
 * Clears the search field's text on click; if SearchBarTextWatcher watches that field, it then
 * hides the clear button.
 */
package io.ilauncher.launcher;

import android.view.View;

class SearchBarClearListener implements View.OnClickListener{
    final SearchBar searchBar;

    SearchBarClearListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onClick(View view) {
        searchBar.searchEdit.setText("");
    }
}

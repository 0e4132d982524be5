/*
 * On focus gain, hides the search bar's cancel button when cancelHideable is set, then forwards
 * every focus change, gained or lost, to the bar's optional focusListener.
 */
package io.ilauncher.launcher;

import android.view.View;

class SearchBarFocusListener implements View.OnFocusChangeListener{
    final SearchBar searchBar;

    SearchBarFocusListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (searchBar.cancelHideable && hasFocus) {
            searchBar.hideCancelButton();
        }
        if (searchBar.focusListener != null) {
            searchBar.focusListener.onFocusChange(view, hasFocus);
        }
    }
}

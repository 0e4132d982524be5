package io.ilauncher.launcher;

import android.view.View;

import com.b.a.c;

import iandroid.util.ViewUtils;

/**
 * Runs its b callback to put the search bar into its hidden resting state.
 */
class SearchBarHideListener extends c {
    final SearchBar searchBar;

    SearchBarHideListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void b(com.b.a.a_2 animator) {
        searchBar.hideAnimator = null;
        com.b.c.a_2.c(searchBar.cancelButton, View.GONE);
        ViewUtils.setActive(searchBar.cancelButton, false);
        searchBar.overlay.setVisibility(View.VISIBLE);
        com.b.c.a_2.i(searchBar.hintView, 0f);
        searchBar.refresh();
    }
}

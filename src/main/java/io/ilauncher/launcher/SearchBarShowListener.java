/*
 * Finishes the search bar's show animation: the edit field is laid out to the left of the cancel
 * button, the padding refreshed and the overlay shown. The hint and cancel button are reset to
 * zero translation so they rest at their layout positions.
 */
package io.ilauncher.launcher;

import android.view.View;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

import iandroid.util.ViewUtils;

import io.ilauncher.launcher2.R;

class SearchBarShowListener extends AnimatorListenerAdapter {
    final SearchBar searchBar;

    SearchBarShowListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        searchBar.showAnimator = null;
        ((RelativeLayout.LayoutParams) searchBar.searchEdit.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.button_cancel);
        searchBar.searchEdit.requestLayout();
        searchBar.refreshPadding();
        searchBar.overlay.setVisibility(View.VISIBLE);
        com.nineoldandroids.view.ViewHelper.setTranslationX(searchBar.hintView, 0f);
        com.nineoldandroids.view.ViewHelper.setTranslationX(searchBar.cancelButton, 0f);
        // The cancel button is left inactive after the bar is shown.
        ViewUtils.setActive(searchBar.cancelButton, false);
    }
}

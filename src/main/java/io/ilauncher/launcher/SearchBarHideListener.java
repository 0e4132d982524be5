/*
 * Finishes the search bar's hide animation: the animator reference is cleared, the cancel button
 * hidden and deactivated, the overlay shown again, the hint moved back to zero translation and the
 * padding recomputed.
 */
package io.ilauncher.launcher;

import android.view.View;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

import iandroid.util.ViewUtils;

class SearchBarHideListener extends AnimatorListenerAdapter {
    final SearchBar searchBar;

    SearchBarHideListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        searchBar.hideAnimator = null;
        searchBar.cancelButton.setVisibility(View.GONE);
        ViewUtils.setActive(searchBar.cancelButton, false);
        searchBar.overlay.setVisibility(View.VISIBLE);
        // Resetting translation to zero leaves the hint at its layout position once the animation
        // is over.
        com.nineoldandroids.view.ViewHelper.setTranslationX(searchBar.hintView, 0f);
        searchBar.refreshPadding();
    }
}

/*
 * Drives search from text edits. Each change cancels a running search task, or else removes a
 * pending delayed search. It then clears results and the cancel button for empty text, or hands
 * the query to cleanupTask for a delayed search.
 */
package io.ilauncher.launcher;

import android.text.Editable;
import android.text.TextWatcher;

class SearchQueryWatcher implements TextWatcher {
    final LauncherActivity activity;

    SearchQueryWatcher(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.searchTask != null) {
            activity.searchTask.cancel();
            activity.searchTask = null;
        } else {
            activity.uiHandler.removeCallbacks(activity.cleanupTask);
        }
        String query = activity.getSearchText();
        if (query.length() == 0) {
            // Clearing the stored query lets the same text, typed again later, post a new search
            // instead of being treated as unchanged.
            activity.cleanupTask.clearQuery();
            activity.clearSearchResults();
            activity.searchBar.hideCancelButton();
        } else {
            activity.cleanupTask.search(query);
        }
    }
}

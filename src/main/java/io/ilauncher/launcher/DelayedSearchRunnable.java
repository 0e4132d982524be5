/*
 * Debounces search: search() stores a changed query and posts this runnable 100 ms later, and
 * run() starts the search with whatever query is stored when it fires.
 */
package io.ilauncher.launcher;

import android.text.TextUtils;

class DelayedSearchRunnable implements Runnable {
    private String query;
    final LauncherActivity activity;

    DelayedSearchRunnable(LauncherActivity activity) {
        this.activity = activity;
    }

    public void search(String query) {
        // TextUtils.equals treats two nulls as equal, so repeating the same query, or passing null
        // after clearQuery, posts nothing.
        if(!TextUtils.equals(this.query, query)){
            this.query = query;
            activity.uiHandler.postDelayed(this, 100);
        }
    }

    @Override
    public void run() {
        activity.startSearch(query);
    }

    public void clearQuery() {
        query = null;
    }
}

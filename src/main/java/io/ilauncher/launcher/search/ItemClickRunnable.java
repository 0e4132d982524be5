/*
 * Deferred launch of a clicked search result: the adapter passes it to
 * LauncherActivity.closeSearchOrPage(), and run() launches the item while discarding any Throwable
 * it raises.
 */
package io.ilauncher.launcher.search;

import io.ilauncher.launcher.LauncherActivity;

class ItemClickRunnable implements Runnable {
    final SearchResultsAdapter adapter;
    final Launchable item;
    final LauncherActivity activity;

    ItemClickRunnable(SearchResultsAdapter adapter, Launchable item, LauncherActivity activity) {
        this.adapter = adapter;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            item.launch(activity);
        } catch (Throwable e) {
            // ignore
        }
    }
}

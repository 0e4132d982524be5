package io.ilauncher.launcher.search;

import android.content.Context;

/**
 * Captures the search arguments so the contact search runs only when call() runs.
 */
final class ContactSearchCallback implements rx.Observable.OnSubscribe {
    final private ContactSearcher searcher;
    final private Context context;
    final private String query;

    private ContactSearchCallback(ContactSearcher searcher, Context context, String query) {
        this.searcher = searcher;
        this.context = context;
        this.query = query;
    }

    public static rx.Observable.OnSubscribe create(ContactSearcher searcher, Context context, String query) {
        return new ContactSearchCallback(searcher, context, query);
    }

    /**
     * Assumes the argument is an rx.Subscriber; any other type throws ClassCastException.
     */
    @Override
    public void call(Object subscriber) {
        searcher.searchContacts(context, query, (rx.Subscriber) subscriber);
    }
}

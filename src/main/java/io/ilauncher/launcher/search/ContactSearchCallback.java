package io.ilauncher.launcher.search;

import android.content.Context;

/**
 * Captures the search arguments so the contact search runs only when a() is called.
 */
final class ContactSearchCallback implements rx.h {
    final private ContactSearcher searcher;
    final private Context context;
    final private String query;

    private ContactSearchCallback(ContactSearcher searcher, Context context, String query) {
        this.searcher = searcher;
        this.context = context;
        this.query = query;
    }

    public static rx.h create(ContactSearcher searcher, Context context, String query) {
        return new ContactSearchCallback(searcher, context, query);
    }

    /**
     * Assumes the argument is an rx.o; any other type throws ClassCastException.
     */
    @Override
    public void a(Object subscriber) {
        searcher.searchContacts(context, query, (rx.o) subscriber);
    }
}

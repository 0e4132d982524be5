package io.ilauncher.launcher.search;

import android.content.Context;

/**
 * Captures the search arguments so the calendar search runs only when a() is called.
 */
final class CalendarSearchCallback implements rx.h {
    final private CalendarSearcher searcher;
    final private Context context;
    final private String query;

    private CalendarSearchCallback(CalendarSearcher searcher, Context context, String query) {
        this.searcher = searcher;
        this.context = context;
        this.query = query;
    }

    public static rx.h create(CalendarSearcher searcher, Context context, String query) {
        return new CalendarSearchCallback(searcher, context, query);
    }

    /**
     * Assumes the argument is an rx.o; any other type throws ClassCastException.
     */
    @Override
    public void a(Object subscriber) {
        searcher.searchEvents(context, query, (rx.o) subscriber);
    }
}

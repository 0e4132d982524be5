package io.ilauncher.launcher.search;

import android.content.Context;

/**
 * Captures the search arguments so the calendar search runs only when call() runs.
 */
final class CalendarSearchCallback implements rx.Observable.OnSubscribe {
    final private CalendarSearcher searcher;
    final private Context context;
    final private String query;

    private CalendarSearchCallback(CalendarSearcher searcher, Context context, String query) {
        this.searcher = searcher;
        this.context = context;
        this.query = query;
    }

    public static rx.Observable.OnSubscribe create(CalendarSearcher searcher, Context context, String query) {
        return new CalendarSearchCallback(searcher, context, query);
    }

    /**
     * Assumes the argument is an rx.Subscriber; any other type throws ClassCastException.
     */
    @Override
    public void call(Object subscriber) {
        searcher.searchEvents(context, query, (rx.Subscriber) subscriber);
    }
}

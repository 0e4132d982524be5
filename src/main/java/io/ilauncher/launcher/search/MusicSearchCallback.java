package io.ilauncher.launcher.search;

import android.content.Context;

/**
 * Captures the search arguments so the music search runs only when call() runs.
 */
final class MusicSearchCallback implements rx.Observable.OnSubscribe {
    final private MusicSearcher searcher;
    final private Context context;
    final private String query;

    private MusicSearchCallback(MusicSearcher searcher, Context context, String query) {
        this.searcher = searcher;
        this.context = context;
        this.query = query;
    }

    public static rx.Observable.OnSubscribe create(MusicSearcher searcher, Context context, String query) {
        return new MusicSearchCallback(searcher, context, query);
    }

    /**
     * Assumes the argument is an rx.Subscriber; any other type throws ClassCastException.
     */
    @Override
    public void call(Object subscriber) {
        searcher.searchMusic(context, query, (rx.Subscriber) subscriber);
    }
}

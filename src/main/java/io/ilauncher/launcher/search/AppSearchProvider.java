/*
 * Searches a fixed list of app results. Each title is lowercased and matched against the query by
 * HangulMatcher, and the matches are emitted as one sorted group.
 */
package io.ilauncher.launcher.search;

import android.content.Context;

import io.ilauncher.launcher2.R;

import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

public class AppSearchProvider extends SearchProvider {
    private ArrayList<AppResult> apps;

    public AppSearchProvider(ArrayList<AppResult> apps) {
        this.apps = apps;
    }

    @Override
    public Observable<ResultGroup> search(Context context, String query, String preprocessedQuery) {
        // Only the preprocessed query reaches the search, and the work runs when the Observable is
        // subscribed.
        return Observable.create(ProviderSearch.create(this, context, preprocessedQuery));
    }

    static int compareItems(Context context, ListItem lhs, ListItem rhs) {
        String a = lhs.getTitle(context);
        String b = rhs.getTitle(context);
        // A null title sorts before any other, and two nulls are equal. The comparison is
        // case-sensitive, so "Zebra" sorts before "apple".
        if (a == null) return b == null ? 0 : -1;
        return a.compareTo(b == null ? "" : b);
    }

    void searchApps(Context context, String query, Subscriber subscriber) {
        ResultGroup group = new ResultGroup(context.getResources().getString(R.string.search_category_apps));
        final int queryLength = query.length();

        for (AppResult app : apps) {
            // Stops without calling onCompleted once the subscriber has gone.
            if (subscriber.isUnsubscribed()) {
                return;
            }

            String title = app.getTitle(context).toLowerCase(Locale.getDefault());
            int matchCount = HangulMatcher.matchCount(title, query, true);
            // An app matches only if every query character is found in order: "gm" matches
            // "gmail". An empty query gives a count of 0, so every app matches.
            if (matchCount == queryLength) {
                group.addItem(app);
            }
        }

        // An empty group is not emitted, but onCompleted is always sent after the loop.
        if (!group.isEmpty()) {
            group.sort(ItemComparator.create(context));
            subscriber.onNext(group);
        }
        subscriber.onCompleted();
    }
}

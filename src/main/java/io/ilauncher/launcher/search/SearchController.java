/*
 * Runs every provider's search off the main thread and delivers each result group on the main
 * thread. Before the first group arrives, or on completion if none arrives, the adapter is cleared
 * and filled with the web search, wiki search and blank rows. The pending flag makes that happen
 * once per startSearch.
 */
package io.ilauncher.launcher.search;

import android.content.Context;
import android.content.res.Resources;

import io.ilauncher.launcher2.R;
import iandroid.scheduler.MainThreadScheduler;

import java.util.ArrayList;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class SearchController {
    /**
     * Whitespace runs and hyphens are removed from the query before matching.
     */
    private static final Pattern splitPattern = Pattern.compile("\\s+|-");

    final SearchResultsAdapter adapter;
    final Context appContext;
    final String query;
    private ArrayList<SearchProvider> providers = new ArrayList<>();
    private Subscription subscription;
    /**
     * True from startSearch until the options are added, so the adapter is cleared only once per
     * search.
     */
    private boolean pending;

    public SearchController(Context context, SearchResultsAdapter adapter, String query) {
        this.appContext = context.getApplicationContext();
        this.adapter = adapter;
        this.query = query;
    }

    public SearchController addProvider(SearchProvider provider) {
        providers.add(provider);
        return this;
    }

    public void startSearch() {
        pending = true;

        // For example, "Google Maps" becomes "googlemaps" and "x-ray" becomes "xray", lowercased
        // in the default locale.
        String matchableQuery = splitPattern.matcher(query).replaceAll("").toLowerCase();
        // Providers are searched on the io scheduler, each emitted group reaches showResults on
        // the main thread, and completion triggers addSearchOptions.
        subscription = Observable.from(providers)
                .observeOn(Schedulers.io())
                .flatMap(QueryMapper.create(this, matchableQuery))
                .observeOn(MainThreadScheduler.getInstance())
                .doOnCompleted(AddOptionsAction.create(this))
                .subscribe(ShowResultsAction.create(this));
    }

    final Observable queryProvider(String preprocessed, SearchProvider provider) {
        return provider.search(appContext, query, preprocessed);
    }

    void showResults(ResultGroup group) {
        // Options go in first, so the first group clears the adapter and later groups are added
        // after them.
        addSearchOptions();
        adapter.addCategory(-2, group);
    }

    void addSearchOptions() {
        if (pending) {
            Resources res = appContext.getResources();
            adapter.clear();
            ResultGroup searchOptions = new ResultGroup("");
            searchOptions.addItem(new WebSearchItem(res.getString(R.string.search_web), query,
                    0));
            searchOptions.addItem(new WebSearchItem(res.getString(R.string.search_wiki), query,
                    1));
            searchOptions.addItem(new BlankItem());
            adapter.addCategory(0, searchOptions);
            pending = false;
        }
    }

    public void cancel() {
        // Does nothing before startSearch has run.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}

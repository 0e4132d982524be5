/*
 * Subscription callback that runs the provider's app search with the preprocessed query. In
 * startSearch it is subscribed inside flatMap after observeOn(Schedulers.io()).
 */
package io.ilauncher.launcher.search;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

final class ProviderSearch implements Observable.OnSubscribe {
    private final AppSearchProvider provider;
    private final Context context;
    private final String preprocessed;

    private ProviderSearch(AppSearchProvider provider, Context context, String preprocessed) {
        this.provider = provider;
        this.context = context;
        this.preprocessed = preprocessed;
    }

    public static Observable.OnSubscribe create(AppSearchProvider provider, Context context, String preprocessed) {
        return new ProviderSearch(provider, context, preprocessed);
    }

    @Override
    public void call(Object o) {
        provider.searchApps(context, preprocessed, (Subscriber) o);
    }
}

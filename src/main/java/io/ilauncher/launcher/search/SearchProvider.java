/*
 * Source of search results. It gets both the raw query and the preprocessed query and returns an
 * Observable of result groups.
 */
package io.ilauncher.launcher.search;

import android.content.Context;

import rx.Observable;

public abstract class SearchProvider {

    public abstract Observable<ResultGroup> search(Context context, String query,
                                                    String preprocessedQuery);
}

/*
 * Raw Comparator that casts both arguments to ListItem and orders them with
 * AppSearchProvider.compareItems.
 */
package io.ilauncher.launcher.search;

import android.content.Context;

import java.util.Comparator;

final class ItemComparator implements Comparator {
    private final Context context;

    private ItemComparator(Context context) {
        this.context = context;
    }

    public static Comparator create(Context context) {
        return new ItemComparator(context);
    }

    @Override
    public int compare(Object first, Object second) {
        return AppSearchProvider.compareItems(context, (ListItem) first, (ListItem) second);
    }
}

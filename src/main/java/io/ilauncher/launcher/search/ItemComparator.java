package io.ilauncher.launcher.search;

import android.content.Context;

import java.util.Comparator;

/**
 * Raw Comparator over ListItems that defers to compareItems with the held context.
 */
final class ItemComparator implements Comparator {
    private final Context context;

    private ItemComparator(Context context) {
        this.context = context;
    }

    public static Comparator create(Context context) {
        return new ItemComparator(context);
    }

    @Override
    public int compare(Object v1, Object v2) {
        return AppSearchProvider.compareItems(context, (ListItem) v1, (ListItem) v2);
    }
}

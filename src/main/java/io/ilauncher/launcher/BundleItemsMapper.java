package io.ilauncher.launcher;

import org.b.a.c;

/**
 * Stateless shared instance; casts to ItemPage and returns itemsOf for it.
 */
final class BundleItemsMapper implements c {

    private static final BundleItemsMapper INSTANCE = new BundleItemsMapper();

    private BundleItemsMapper(){}

    @Override
    public Object a(Object o) {
        return ItemStreams.itemsOf((ItemPage) o);
    }

    public static c getInstance() {
        return INSTANCE;
    }
}

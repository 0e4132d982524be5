package io.ilauncher.launcher;

import org.b.a.c;

/**
 * Stateless shared instance; same mapping as BundleItemsMapper, used for folder pages.
 */
final class BundleItemsTransform  implements c {

    private static final BundleItemsTransform INSTANCE = new BundleItemsTransform();

    private BundleItemsTransform(){}

    @Override
    public Object a(Object o) {
        return ItemStreams.itemsOf((ItemPage) o);
    }

    public static c getInstance() {
        return INSTANCE;
    }
}

/*
 * Stateless singleton Function that maps an ItemPage to the stream of its items through
 * ItemStreams.itemsOf; foldersOf flatMaps each page of a folder through it.
 */
package io.ilauncher.launcher;

import org.zalteno.function.Function;

final class BundleItemsTransform  implements Function {

    private static final BundleItemsTransform INSTANCE = new BundleItemsTransform();

    private BundleItemsTransform(){}

    @Override
    public Object apply(Object o) {
        return ItemStreams.itemsOf((ItemPage) o);
    }

    public static Function getInstance() {
        return INSTANCE;
    }
}

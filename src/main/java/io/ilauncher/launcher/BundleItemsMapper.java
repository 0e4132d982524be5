/*
 * Stateless singleton Function that maps an ItemPage to a stream of its items through
 * ItemStreams.itemsOf; loadItems flatMaps pages through it when folders are not expanded.
 */
package io.ilauncher.launcher;

import org.zalteno.function.Function;

final class BundleItemsMapper implements Function {

    private static final BundleItemsMapper INSTANCE = new BundleItemsMapper();

    private BundleItemsMapper(){}

    @Override
    public Object apply(Object o) {
        return ItemStreams.itemsOf((ItemPage) o);
    }

    public static Function getInstance() {
        return INSTANCE;
    }
}

/*
 * Iterable over the pages of an ItemCollection; each iterator() call returns a new BundleIterator,
 * so bundlesOf can stream the same collection repeatedly.
 */
package io.ilauncher.launcher;

import java.util.Iterator;

final class BundleIterable  implements Iterable<ItemPage> {

    final ItemCollection<? extends ItemPage> bundles;

    BundleIterable(ItemCollection<? extends ItemPage> desktopBundles) {
        bundles = desktopBundles;
    }

    @Override
    public Iterator<ItemPage> iterator() {
        return ItemStreams.iterateBundles(bundles);
    }
}

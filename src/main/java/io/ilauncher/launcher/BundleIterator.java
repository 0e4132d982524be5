/*
 * Iterator that returns an ItemCollection's pages by index, from 0 up to the page count read at
 * construction.
 */
package io.ilauncher.launcher;

import java.util.Iterator;

final class BundleIterator implements Iterator {

    final ItemCollection<? extends ItemPage> bundles;
    private int index;
    private int size;

    BundleIterator(ItemCollection<? extends ItemPage> desktopBundles) {
        bundles = desktopBundles;
        index = 0;
        // The count is read once, so pages added later are not visited; with 0 pages hasNext is
        // false immediately.
        size = desktopBundles.getPageCount();
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Object next() {
        return nextBundle();
    }

    public ItemPage nextBundle() {
        return bundles.getPage(index++);
    }

    @Override
    public void remove() {
    }
}

/*
 * Iterator that walks an ItemPage by index, from 0 up to the size read at construction, returning
 * getItemAt for each position.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import java.util.Iterator;

final class BundleItemIterator implements Iterator {
    private int index;
    private int size;

    final ItemPage bundle;

    BundleItemIterator(ItemPage desktopBundle) {
        bundle = desktopBundle;
        index = 0;
        // Size is captured once, so if the page grows after construction, only the old number of
        // slots is walked; an empty page makes hasNext false at once.
        size = desktopBundle.size();
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Object next() {
        return nextItem();
    }

    public LauncherItem nextItem() {
        return bundle.getItemAt(index++);
    }

    @Override
    public void remove() {
    }
}

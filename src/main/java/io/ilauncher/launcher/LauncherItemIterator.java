/*
 * Iterator over the controller's pages as PageViews by index. hasNext reads getPageCount on every
 * call, so unlike the bundle iterators it follows pages added or removed during iteration; remove
 * throws UnsupportedOperationException.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.paging.PageView;

import java.util.Iterator;

class LauncherItemIterator implements Iterator {
    private int index;

    final WallpaperController launcher;

    LauncherItemIterator(WallpaperController workspace) {
        launcher = workspace;
        index = 0;
    }

    @Override
    public boolean hasNext() {
        return index < launcher.getPageCount();
    }

    @Override
    public Object next() {
        return nextItem();
    }

    public PageView nextItem() {
        return launcher.getPageAt(index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}

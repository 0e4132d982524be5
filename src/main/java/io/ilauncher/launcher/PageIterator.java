/*
 * Walks the owner's page views in scroll order, reading the live page count on every hasNext call.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.paging.PageView;

import java.util.Iterator;

class PageIterator implements Iterator {

    final WorkspacePager owner;
    private int nextIndex;

    PageIterator(WorkspacePager owner) {
        this.owner = owner;
        nextIndex = 1;
    }

    @Override
    public Object next() {
        return nextPage();
    }

    @Override
    public boolean hasNext() {
        return nextIndex <= owner.scrollView.getPageCount();
    }

    public PageView nextPage() {
        // nextIndex starts at 1, so this reads indexes 0, 1, 2 and on.
        return (PageView) owner.scrollView.getPageAt(nextIndex++ - 1);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}

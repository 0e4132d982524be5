package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

/**
 * Pages in order, told when one of them changes and when an item joins or leaves one.
 */
public interface PageCollection<T extends Page> extends Iterable<T> {

    int indexOfPage(T page);

    T getPage(int index);

    int getPageCount();

    void onPageChanged(int index);

    void onItemRemoved(LauncherItem item);

    void onItemAdded(LauncherItem item);
}

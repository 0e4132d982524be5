package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

/**
 * Pages are read by index as T, while items are added and removed one LauncherItem at a time.
 */
public interface ItemCollection<T extends ItemPage> extends Iterable<T>{
    int count();
    void addItem(LauncherItem launcherItem);
    void removeItem(LauncherItem launcherItem);
    T getItem(int index);
    int indexOf(T page);
    void removeAt(int index);
}

package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import java.util.List;

/**
 * A page of launcher items with dirty-state tracking.
 */
public interface ItemPage extends Iterable<LauncherItem>
{
    /** Attaches a listener to this page. */
    void setPageListener(ItemCollection<? extends ItemPage> listener);

    /** Adds this page's items to {@code items}. */
    void addItems(List<LauncherItem> items, boolean fastAppend);
    /**
     * Dirty flag for the page; LoadScheduler clears it when queuing a save.
     */
    boolean isMessed();

    /**
     * Inserts an item at the given position.
     */
    boolean insertItem(int index, LauncherItem item);

    int indexOf(LauncherItem item);
    int lastIndexOf(LauncherItem item);
    LauncherItem getItem(int index);
    void removeAt(int index);
    void setItemAt(int index, LauncherItem item);
    LauncherItem getItemAt(int index);
    void clear();
    void refresh();

    /**
     * Called by implementations outside this file; nothing shown here calls it.
     */
    void commit();

    /** Whether there are no free slots. */
    boolean isFull();

    int getPageId();
    /**
     * The flag read back by isMessed().
     */
    void setMessed(boolean dirty);
    void setPageId(int pageId);
    /**
     * Upper bound for getItemAt when iterating slots.
     */
    int size();
}

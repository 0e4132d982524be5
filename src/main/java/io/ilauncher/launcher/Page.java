package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import java.util.List;

/**
 * A page's slots of items, where null marks an empty slot. Items are added, moved and removed by
 * slot, and the page reports each real change to its PageCollection.
 */
public interface Page {

    LauncherItem getItemAt(int index);

    /** Dirty flag for the page; LoadScheduler clears it when queuing a save. */
    boolean isMessed();

    void setMessed(boolean messed);

    /** Appends the item and returns its slot. */
    int addItem(LauncherItem item);

    void clear();

    /** Drops the empty slots at the end. */
    void commit();

    /** Puts the item into the slot; true when that changed the slot. */
    boolean setItemAt(int index, LauncherItem item);

    /** Inserts the item at the slot, shifting the later ones. */
    void insertItem(int index, LauncherItem item);

    int indexOfItem(LauncherItem item);

    /** Removes the slot and gives its item; later items shift down. */
    LauncherItem removeItemAt(int index);

    /** Drops every empty slot; true when any was dropped. */
    boolean compact();

    /** Adds empty slots until index is one. */
    void fillTo(int index);

    /** Adds this page's items to items, with the empty slots when includeEmpty is set. */
    void addItems(List<LauncherItem> items, boolean includeEmpty);

    void setPageListener(PageCollection<? extends Page> listener);

    int getPageId();

    void setPageId(int pageId);

    /** Empties the page without telling the listener. */
    void clearSilently();
}

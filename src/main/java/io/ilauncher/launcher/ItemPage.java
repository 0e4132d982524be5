package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

/**
 * A page of launcher items with dirty-state tracking.
 */
public interface ItemPage extends Page, Iterable<LauncherItem>
{
    /** Drops what the page's views keep for its items, so they are built again. */
    void refresh();

    /** Reloads the items' icons. */
    void refreshItems();

    /**
     * Upper bound for getItemAt when iterating slots.
     */
    int size();
}

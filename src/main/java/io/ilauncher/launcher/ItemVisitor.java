package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

/**
 * Callback that visits a launcher item together with its holder.
 */
public interface ItemVisitor<T>
{
    /**
     * Called for a held item.
     *
     * @param item   the launcher item occupying this slot
     * @param holder the ItemHolder with the item's page and position
     */
    public boolean accept(LauncherItem item, ItemHolder<T> holder);
}

package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

/**
 * Mutable wrapper for an item slot with its page and position.
 * {@link #reset} prepares it for reuse.
 */
public class ItemHolder<T>
{
    /** Source page that owns this item. */
    public ItemPage page;

    /** Index within the page. */
    public int index;

    /**
     * Cleared by reset, together with dirty and complete.
     */
    public boolean pending;

    public boolean dirty;

    public boolean complete;

    /** The launcher item in this slot. */
    public LauncherItem item;

    /** Extra data attached by the caller. */
    public T payload;

    /**
     * Initialize this holder for a given page slot.
     *
     * @param page the source page
     * @param index the slot index
     * @return this instance, for chaining
     */
    public ItemHolder<T> reset(ItemPage page, int index)
    {
        // reset leaves payload as it was; set it again yourself when the holder is reused.
        this.page = page;
        this.index = index;
        this.pending = this.dirty = this.complete = false;
        this.item = null;
        return this;
    }

    /** Returns the source page cast to PageView, or null. */
    public PageView getPagingPage()
    {
        // Null when the page is not a PageView.
        return (page instanceof PageView) ? (PageView) page : null;
    }
}

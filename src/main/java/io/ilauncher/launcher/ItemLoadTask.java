/*
 * Queued save for one page of a folder. The constructor snapshots the page's items, and execute
 * writes their positions under the folder id and page index. Two tasks are equal when both ids
 * match, so LoadScheduler replaces the older pending save instead of adding a duplicate.
 */
package io.ilauncher.launcher;

class ItemLoadTask extends LoadTask
{
    private long itemId;

    public ItemLoadTask(LoadScheduler owner, ItemPage page, long itemId, int pageId)
    {
        super(owner);
        page.addItems(items, false);
        this.itemId = itemId;
        this.pageIndex = pageId;
    }

    @Override
    void execute()
    {
        LauncherDatabase.getInstance().saveFolderItemPositions(items, itemId, pageIndex);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof ItemLoadTask
            && ((ItemLoadTask) other).itemId == itemId
            && ((ItemLoadTask) other).pageIndex == pageIndex;
    }
}

/*
 * Queued save of one page's item positions. Equality on the page index alone lets LoadScheduler
 * replace an older pending save for that page.
 */
package io.ilauncher.launcher;

class PageLoadTask extends LoadTask
{
    public PageLoadTask(LoadScheduler owner, ItemPage page, int pageId)
    {
        super(owner);
        page.addItems(items, false);
        pageIndex = pageId;
    }

    @Override
    void execute()
    {
        LauncherDatabase.getInstance().saveItemPositions(items, pageIndex);
    }

    @Override
    public boolean equals(Object other)
    {
        return other instanceof PageLoadTask && ((PageLoadTask) other).pageIndex == pageIndex;
    }
}

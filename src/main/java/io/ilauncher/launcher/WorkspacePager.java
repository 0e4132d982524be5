/*
 * Mirrors a PageContainer model as PageView children of a WorkspaceScrollView, and is the
 * PageCollection those views report to. attachModel clears the scroll view and builds a view for
 * each model page. After model edits, syncPages matches views to model pages by page id. Item and
 * page changes from the views are forwarded to the model, and the indicator is kept at the view
 * count. initLayoutHelper should run before pages are created, since each view is attached with
 * its drag context, and before setLayoutId, which calls it.
 */
package io.ilauncher.launcher;

import android.graphics.Rect;
import android.view.View;

import io.ilauncher.launcher.drag.DragContext;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.paging.PageListener;
import io.ilauncher.launcher.paging.PageView;
import io.ilauncher.launcher.paging.WorkspaceScrollView;

import java.util.Iterator;

public class WorkspacePager implements PageCollection {

    private PageContainer pageModel;

    public WorkspacePager(WorkspaceScrollView scrollView, PageIndicator pageIndicator,
        WallpaperController host, LauncherActivity activity) {
        this.scrollView = scrollView;
        this.pageIndicator = pageIndicator;
        this.host = host;
        this.activity = activity;
        scrollView.setScrollStateListener(new PageIndicatorUpdater(this, scrollView, pageIndicator));
    }

    /**
     * Package-private so the listener, iterator and runnable helpers can reach the scroll view,
     * indicator, host and activity.
     */
    WorkspaceScrollView scrollView;
    PageIndicator pageIndicator;
    WallpaperController host;
    LauncherActivity activity;
    private PageView focusedPage;
    private Rect bounds;

    private PageListener pagingListener = new PagingListener(this);

    private DragContext layoutHelper;

    @Override
    public int indexOfPage(Page page) {
        // Only PageView pages can be looked up; another Page type fails the cast.
        return indexOfPage((PageView) page);
    }

    @Override
    public Page getPage(int index) {
        return getPageAt(index);
    }

    public void initLayoutHelper() {
        layoutHelper = new DragContext(
            host, host.getSettings(),
            host.getIconRenderer(), host.getSecondaryHandler());
    }

    public void attachModel(PageView focusedPage, PageContainer model) {
        this.focusedPage = focusedPage;
        this.pageModel = model;
        scrollView.removeAllPages();
        syncPages();
        // Scrolling to the model's current page is posted to run later on the UI thread rather
        // than inside this call.
        scrollView.post(new ScrollToPageRunnable(this, model));
    }

    public PageView getFocusedPage() {
        return focusedPage;
    }

    /**
     * Returns the model so it can be attached again; all page views are removed and bounds are
     * cleared.
     */
    public PageContainer detachModel() {
        PageContainer model = pageModel;
        pageModel = null;
        scrollView.removeAllPages();
        focusedPage = null;
        bounds = null;
        return model;
    }

    /**
     * A negative index appends the view, otherwise it is inserted there. The indicator count is
     * updated after each creation, and the view starts in drag mode if the host is editing.
     */
    private PageView createPage(ItemPage page, int index) {
        PageView pageView = new PageView(scrollView.getContext());
        pageView.setGrid(host.getPageGrid());
        pageView.attach(layoutHelper, host, host.getSecondaryHandler(), page);
        pageView.setListener(pagingListener);
        pageView.setPageListener(this);
        pageView.setPageId(page.getPageId());
        if (host.isEditing()) {
            pageView.enterDragMode();
        }
        if (index < 0) {
            scrollView.addPage(pageView);
        } else {
            scrollView.addPage(pageView, index);
        }

        final int currentPageCount = getPageCount();
        pageIndicator.setPageCount(currentPageCount);
        return pageView;
    }

    /**
     * First removes views whose page id the model no longer has, clearing their items without
     * notifications. Then it creates views for model pages that have none, at the model's
     * position.
     */
    private void syncPages() {
        int i, count = getPageCount();
        Object page;
        for (i = 0; i < count; i++) {
            page = getPageAt(i);
            if (page != null && pageModel.indexOfPageId(
                ((Page) page).getPageId()) < 0) {
                scrollView.removePageAt(i);
                ((Page) page).clearSilently();
                count--;
                // Stepping back re-checks the slot the next view shifted into. With view ids 1, 2,
                // 3 and a model holding 1 and 3, removing id 2 at i 1 leaves id 3 to be checked at
                // i 1.
                i--;
            }
        }
        count = pageModel.getPageCount();
        boolean added = false;
        for (i = 0; i < count; i++) {
            page = pageModel.getPage(i);
            if (page != null && indexOfPageId(((Page) page).getPageId()) < 0) {
                createPage((ItemPage) page, i);
                added = true;
            }
        }
        // createPage already updates the indicator, so it is set here only when nothing was added.
        if (!added) {
            pageIndicator.setPageCount(getPageCount());
        }
    }

    @Override
    public Iterator<PageView> iterator() {
        return new PageIterator(this);
    }

    @Override
    public int getPageCount() {
        return scrollView.getPageCount();
    }

    public PageView getPageAt(int index) {
        return (PageView) scrollView.getPageAt(index);
    }

    /**
     * Requires an attached model; compacts it, then rebuilds the views to match.
     */
    public void refresh() {
        pageModel.compactPages();
        syncPages();
    }

    @Override
    public void onPageChanged(int index) {
        // Changes are ignored while no model is attached.
        if (pageModel != null) {
            getPageByIndex(index).invalidate();
            pageModel.onPageChanged(index);
        }
    }

    public int indexOfPage(PageView page) {
        for (int i = 0; i < getPageCount(); i++) {
            if (getPageAt(i) == page) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasModel() {
        return pageModel != null;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    /**
     * Puts each existing view in drag mode before syncing; views created by the sync get drag mode
     * only if the host is editing.
     */
    public void updatePages() {
        for (int i = 0, count = scrollView.getPageCount(); i < count; i++) {
            View target = scrollView.getPageAt(i);
            if (target != null) {
                ((PageView) target).enterDragMode();
            }
        }
        syncPages();
    }

    public void setPagesInteractive(boolean enable) {
        for (int i = 0, count = scrollView.getPageCount(); i < count; i++) {
            View target = scrollView.getPageAt(i);
            if (target != null) {
                ((PageView) target).setInteractive(enable);
            }
        }
    }

    public Page createDefaultPage() {
        return createPage(pageModel.addPage(), -1);
    }

    public PageContainer getModel() {
        return pageModel;
    }

    public PageIndicator getPageIndicator() {
        return pageIndicator;
    }

    public void settlePages() {
        scrollView.settle();
    }

    public void insertItem(int pageIndex, LauncherItem item) {
        pageModel.addItemToPage(pageIndex, item);
        // Syncs so the views match whatever pages the model holds after the insertion.
        syncPages();
    }

    public boolean isScrolling() {
        return scrollView.isScrolling();
    }

    public int getCurrentIndex() {
        return scrollView.getCurrentPageIndex();
    }

    public PageView getCurrentPage() {
        return (PageView) scrollView.getPageAt(scrollView.getCurrentPageIndex());
    }

    public PageView getPageByIndex(int index) {
        return (PageView) scrollView.getPageAt(index);
    }

    public boolean isAnimating() {
        return scrollView.isAnimating();
    }

    public void animateIn(float amount, int duration, Runnable endAction) {
        scrollView.animateIn(amount, duration, endAction);
    }

    public void animateOut(float amount, int duration, Runnable endAction) {
        scrollView.animateOut(amount, duration, endAction);
    }

    public PageView getTopPage() {
        View child = scrollView.getTopView();
        if (child == null) {
            return null;
        }
        return child instanceof PageView ? (PageView) child : null;
    }

    /**
     * Compacts each page view, unlike refresh, which compacts the model.
     */
    public void compactPages() {
        for (int i = 0; i < getPageCount(); i++) {
            getPageAt(i).compact();
        }
    }

    @Override
    public void onItemRemoved(LauncherItem item) {
        pageModel.onItemRemoved(item);
    }

    @Override
    public void onItemAdded(LauncherItem item) {
        pageModel.onItemAdded(item);
    }

    /**
     * Linear search by page id, returning -1 if absent; syncPages uses it to find model pages that
     * still need a view.
     */
    public int indexOfPageId(int pageId) {
        for (int i = 0, size = getPageCount(); i < size; i++) {
            Page page = getPageAt(i);
            if (page != null && page.getPageId() == pageId) {
                return i;
            }
        }
        return -1;
    }

    public void setLayoutId(long layoutId) {
        layoutHelper.start(layoutId);
    }

    /**
     * Iterates through PageIterator, calling handleDrop(false) on each page and redrawing it.
     */
    public void resetAllPages() {
        for (Object page : this) {
            PageView pageView = (PageView) page;
            pageView.handleDrop(false);
            pageView.invalidate();
        }
    }
}

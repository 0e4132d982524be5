/*
 * Folder-like launcher item that keeps an ordered list of item pages. renderCache draws every page
 * side by side into one wide bitmap strip, and drawPages shows a grid-sized window of that strip,
 * sliding between two pages during a 300 ms scroll. Edits and page-listener callbacks set the
 * dirty flag. draw and loadIconIfMissing re-render the strip while it is set, and setIcon clears
 * it. Page switches go through setPendingPage, which posts the shared PendingSwitch runnable on
 * the model's handler; a request made during a scroll is queued and replayed when the switch ends.
 * The folder's count is the sum of its children's counts.
 */
package io.ilauncher.launcher.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.BitmapProvider;
import io.ilauncher.launcher.BitmapUtils;
import io.ilauncher.launcher.IconLoader;
import io.ilauncher.launcher.IconRenderer;
import io.ilauncher.launcher.ItemCollection;
import io.ilauncher.launcher.ItemPage;
import io.ilauncher.launcher.LabelPainter;
import io.ilauncher.launcher.LauncherDatabase;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher.PageList;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.paging.GridPageLayout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Launcher item that holds a list of item pages and draws them from a cached bitmap.
 */
public class PageContainer extends LauncherItem implements ItemCollection<ItemPage> {

    /**
     * Static and zero, so in draw any elapsed time satisfies elapsedTime >= animDuration and a
     * flip ends on the first draw after it starts.
     */
    private static long animDuration = 0;
    /**
     * Background drawn under the pages in draw, which falls back to the model's icon mask while
     * this is null. recycleIcon, clearIconHolder and discardBitmap all null it.
     */
    private Bitmap cachedBitmap;
    /**
     * Target of a flip. When the flip time has elapsed it is drawn, then promoted into
     * cachedBitmap and set back to null.
     */
    private Bitmap nextBitmap;
    private ArrayList<ItemPage> pages = new ArrayList<ItemPage>();
    /**
     * True after any edit that changes what the pages look like. It is reset only in setIcon, so
     * the strip is rebuilt by the next draw or loadIconIfMissing.
     */
    private boolean dirty = false;
    /**
     * Index of the page on show. It can exceed the page count after pages are removed, and
     * clampCurrentPage pulls it back.
     */
    int currentPage = 0;
    /**
     * Target of a running scroll, or -1 when idle. drawPages animates only while it is >= 0.
     */
    int pendingPage = -1;
    /**
     * Latest page asked for while a scroll was running (the last request wins). It is -1 when
     * nothing is queued.
     */
    int queuedPage = -1;
    private long scrollStartTime = -1;
    /**
     * Bit 1 switches at once with no animation, and bit 2 compacts pages once the switch is done.
     */
    int pendingFlags = 0;
    int queuedFlags = 0;
    public long containerId = -1;
    public boolean enabled = false;
    /** Set when editing ends with one item left: the folder then gives way to that item. */
    public boolean collapsePending;
    private long flipStartTime = 0;
    /**
     * A single instance, so removeCallbacks in setPendingPage can cancel an earlier delayed post.
     */
    private Runnable switchRunnable = new PendingSwitch(this);

    public PageContainer() {
        frozen = true;
    }

    @Override
    public void clearAll() {
        // Children are cleared first, so nested containers release their own pages before this
        // list is dropped.
        for (ItemPage p : pages) {
            for (LauncherItem i : p) {
                if (i != null) {
                    i.clearAll();
                }
            }
        }
        pages.clear();
        super.clearAll();
    }

    @Override
    public void draw(LabelPainter handler, Canvas canvas, int x, int y, Paint p) {
        WallpaperController m = App.getModel();
        if (m == null) {
            return;
        }
        // Re-render before drawing, so that drawPages below reads a strip that matches the current
        // pages.
        if (dirty) {
            redraw();
        }
        Bitmap bmp = getCachedBitmap();
        if (bmp == null) {
            bmp = m.getIconMask();
        }
        // A flipStartTime of zero means no flip is running.
        if (flipStartTime == 0) {
            canvas.drawBitmap(bmp, (float) x, (float) y, p);
        } else {
            long elapsedTime = SystemClock.uptimeMillis() - flipStartTime;
            if (elapsedTime >= animDuration) {
                canvas.drawBitmap(nextBitmap, (float) x, (float) y, p);
                recycle();
                flipStartTime = 0;
                cachedBitmap = nextBitmap;
                nextBitmap = null;
            } else {
                // Draw a cross-fade between the old and the next icon bitmap
                float progress = elapsedTime / animDuration;
                float sourceProgress = 1 - progress;
                Paint bitmapPaint = p;
                int previousAlpha = 255;
                // With no caller paint, the renderer's shared paint is borrowed and reset so that
                // state left over from earlier use does not affect the fade. Full alpha, 255, is
                // then the base.
                if (p == null) {
                    bitmapPaint = m.getIconRenderer().paint;
                    bitmapPaint.reset();
                } else {
                    previousAlpha = p.getAlpha();
                }
                // Each layer's alpha is the caller's alpha scaled by its share of the fade.
                bitmapPaint.setAlpha((int) (progress * previousAlpha));
                canvas.drawBitmap(bmp, (float) x, (float) y, bitmapPaint);
                bitmapPaint.setAlpha((int) (sourceProgress * previousAlpha));
                canvas.drawBitmap(nextBitmap, (float) x, (float) y, bitmapPaint);
                // The paint may belong to the caller or be shared, so its alpha is put back.
                bitmapPaint.setAlpha(previousAlpha);
            }
        }
        // The page strip is drawn over the background on every call, even during a flip.
        drawPages(canvas, x, y, p);
    }

    public void discardBitmap() {
        if (cachedBitmap != null) {
            cachedBitmap = null;
            recycle();
        }
    }

    public Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    /**
     * Draws the (scrolling) pages on top of the cached bitmap.
     *
     * @param x Left of container
     * @param y Top of container
     */
    public void drawPages(Canvas c, int x, int y, Paint p) {
        // getIcon is the strip that renderCache set, so nothing is drawn before the first render.
        Bitmap bmp = getIcon();
        if (bmp == null) {
            return;
        }
        WallpaperController m = App.getModel();
        if (m == null) {
            return;
        }
        LauncherLayout s = m.getSettings();
        Rect src = m.getIconRenderer().srcRect;
        Rect dst = m.getIconRenderer().dstRect;
        // Pages sit in the strip gridWidth apart with no gap, so page 2 with gridWidth 200 starts
        // at x 400.
        int baseOffset = currentPage * s.gridWidth;
        // With no scroll, one page-wide slice is copied into the grid area, offset by the
        // container's origin.
        if (pendingPage < 0) {
            src.set(baseOffset, 0, baseOffset + s.gridWidth, s.gridHeight);
            dst.left = s.gridLeft + x;
            dst.top = s.gridTop + y;
            dst.right = dst.left + src.width();
            dst.bottom = dst.top + src.height();
            c.drawBitmap(bmp, src, dst, p);
        } else {
            long timeDelta = SystemClock.uptimeMillis() - scrollStartTime;
            // The offset moves across gridWidth + gapX over 300 ms, so the two pages stay one gap
            // apart on screen. For example, with gridWidth 200, gapX 20 and 150 ms elapsed, the
            // factor is 0.5 and the offset is 110.
            float factor = Math.min(timeDelta / 300.0f, 1.0f);
            int offset = (int) (factor * (s.gridWidth + s.gapX));
            // Forward scroll: the current page slides left. With offset 110, its last 90 px (strip
            // x base+110..base+200) are drawn at the grid's left edge.
            if (pendingPage > currentPage) {
                if (offset < s.gridWidth) {
                    src.set(baseOffset + offset, 0,
                            baseOffset + s.gridWidth, s.gridHeight);
                    dst.left = s.gridLeft + x;
                    dst.top = s.gridTop + y;
                    dst.right = dst.left + src.width();
                    dst.bottom = dst.top + src.height();
                    c.drawBitmap(bmp, src, dst, p);
                }
                // The incoming page appears only once the gap has passed. With offset 110, its
                // first 90 px are drawn starting 110 px into the grid, which leaves a 20 px gap
                // after the outgoing slice.
                if (offset > s.gapX) {
                    baseOffset = pendingPage * s.gridWidth;
                    src.set(baseOffset, 0,
                            baseOffset + (offset - s.gapX), s.gridHeight);
                    dst.left = s.gridLeft + x + (s.gridWidth + s.gapX - offset);
                    dst.top = s.gridTop + y;
                    dst.right = dst.left + src.width();
                    dst.bottom = dst.top + src.height();
                    c.drawBitmap(bmp, src, dst, p);
                }
            } else {
                // Backward scroll: the current page slides right. The width check skips it when
                // currentPage's slice would start past the end of the strip.
                if (baseOffset < bmp.getWidth() && offset < s.gridWidth) {
                    src.set(baseOffset, 0, baseOffset + s.gridWidth
                            - offset, s.gridHeight);
                    dst.left = s.gridLeft + x + offset;
                    dst.top = s.gridTop + y;
                    dst.right = dst.left + src.width();
                    dst.bottom = dst.top + src.height();
                    c.drawBitmap(bmp, src, dst, p);
                }
                // The incoming page's last (offset - gapX) pixels are drawn at the grid's left
                // edge. With offset 110, that is strip x base+110..base+200 at the left and the
                // outgoing page from x 110 on.
                if (offset > s.gapX) {
                    baseOffset = pendingPage * s.gridWidth;
                    src.set(baseOffset + s.gridWidth + s.gapX - offset, 0,
                            baseOffset + s.gridWidth, s.gridHeight);
                    dst.left = s.gridLeft + x;
                    dst.top = s.gridTop + y;
                    dst.right = dst.left + src.width();
                    dst.bottom = dst.top + src.height();
                    c.drawBitmap(bmp, src, dst, p);
                }
            }
        }
    }

    /**
     * Renders one page into the strip at x. Each item is placed at its cell by computePosition and
     * scaled by cellWidth/iconWidth about the cell's top-left, so full-size icons shrink into the
     * cell. Returns false if any item is disabled, so renderCache will not store the result.
     */
    private boolean drawPage(int pageIndex, Canvas c, int x, int y) {
        WallpaperController m = App.getModel();
        if (m == null) {
            return false;
        }
        IconRenderer r = m.getIconRenderer();
        IconLoader loader = m.getWorkspaceHelper();
        LauncherLayout s = m.getSettings();
        LabelPainter h = m.getPrimaryHandler();
        ItemPage p = pages.get(pageIndex);
        // The renderer's shared Point is reused as scratch for each cell position.
        Point pt = r.touchPoint;
        boolean hasMissing = false;
        float scaleX = (float) s.cellWidth / (float) s.iconWidth;
        float scaleY = (float) s.cellHeight / (float) s.iconHeight;
        for (int i = 0; i < p.size(); i++) {
            LauncherItem in = p.getItemAt(i);
            if (in == null) {
                continue;
            }
            hasMissing |= in.disabled;
            // Each icon is loaded just before it is drawn and recycled just after, so only one
            // child icon is held at a time.
            in.loadIcon(loader);
            computePosition(s, i, pt);
            int left = x + pt.x;
            int top = y + pt.y;
            // Saving and restoring around the scale keeps the scaling from compounding over
            // successive items.
            c.save(Canvas.MATRIX_SAVE_FLAG);
            c.scale(scaleX, scaleY, left, top);
            in.draw(h, c, left, top, null);
            c.restore();
            in.recycleIcon();
        }
        return !hasMissing;
    }

    /**
     * Sums page sizes. Unlike isEmpty, it does not skip null slots.
     */
    private int countItems() {
        int sum = 0;
        for (ItemPage p : pages) {
            sum += p.size();
        }
        return sum;
    }

    public void redraw() {
        renderCache(false);
    }

    public void renderCache(boolean justSaved) {
        boolean success = true;
        WallpaperController m = App.getModel();
        if (m == null) {
            return;
        }
        // Drops the previous icon and cachedBitmap before a new strip is built.
        clearIconHolder();
        Bitmap cacheBitmap;
        // An empty folder gets a 1x1 placeholder instead of a zero-width bitmap.
        if (countItems() == 0) {
            cacheBitmap = BitmapUtils.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        } else {
            LauncherLayout s = m.getSettings();
            int count = pages.size();
            // One gridWidth-wide slot per page, so 3 pages of width 200 give a 600 x gridHeight
            // strip.
            cacheBitmap = BitmapUtils.createBitmap(
                    s.gridWidth * count,
                    s.gridHeight, Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(cacheBitmap);
            for (int i = 0; i < count; i++) {
                success &= drawPage(i, c, i * s.gridWidth, 0);
            }
        }
        // Set even when some page failed, and setIcon also clears dirty.
        setIcon(cacheBitmap);
        // Stored in the database under containerId only when every page rendered without disabled
        // items. justSaved picks save over cache.
        if (success) {
            if (justSaved) {
                LauncherDatabase.getInstance().saveFolderIcon(containerId, cacheBitmap);
            } else {
                LauncherDatabase.getInstance().cacheFolderIcon(containerId, cacheBitmap);
            }
        }
    }

    @Override
    public String getComponentPackage() {
        // Returns null, so findItem's equals test never matches a nested container.
        return null;
    }

    @Override
    public String getComponentClass() {
        return null;
    }

    public void compactPages() {
        int count = pages.size();
        boolean loadedIcons = false;
        boolean removed = false;
        // Removes empty pages and marks each non-empty page that follows a removal as messed,
        // since its index has shifted. Null pages are kept and skipped. For [A, empty, B], B moves
        // to index 1 and is marked, and dirty is set. The i-- before i++ keeps the loop on the
        // element that slid into the removed slot.
        for (int i = 0; i < count; ) {
            ItemPage c = pages.get(i);
            if (c == null) {
                // Skip missing pages
            } else if (c.size() > 0) {
                if (removed) {
                    c.setMessed(true);
                    loadedIcons = true;
                }
            } else {
                removed = true;
                pages.remove(i);
                i--;
                --count;
            }
            i++;
        }
        if (loadedIcons) {
            dirty = true;
        }
    }

    @Override
    public int hashCode() {
        // Same 64-bit fold as IntentItem, using containerId so that it agrees with equals.
        return (int) ((int) containerId ^ (containerId >>> 32));
    }

    public boolean equals(Object o) {
        if (o == null || !(o instanceof PageContainer)) {
            return false;
        }
        PageContainer other = (PageContainer) o;
        return containerId == other.containerId;
    }

    public void ensurePages(int pageIndex) {
        // Appends until pageIndex exists, so with one page ensurePages(3) adds three.
        while (pageIndex >= pages.size()) {
            addPage();
        }
    }

    public ItemPage insertItem(int page, int index, LauncherItem item) {
        // Pages are created before the model check, so they remain even when the method returns
        // null.
        ensurePages(page);
        ItemPage c = pages.get(page);
        // A negative index means appending at the end of the page.
        if (index < 0) {
            index = c.size();
        }
        WallpaperController m = App.getModel();
        if (m == null) {
            return null;
        }
        GridPageLayout layout = m.getPageGrid();
        // An index at or past the layout's column count on a non-expandable layout sends the item
        // to the start-of-end of the next page, creating that page if needed. The returned page is
        // the one that received the item.
        if (index >= layout.getColumnCount() && !layout.isExpandable()) {
            c = insertItem(page + 1, -1, item);
        } else {
            // Pads the page up to index. An empty slot is filled in place, and an occupied slot
            // makes the items shift.
            c.fillTo(index);
            if (c.getItemAt(index) == null) {
                c.setItemAt(index, item);
            } else {
                c.insertItem(index, item);
            }
        }
        dirty = true;
        return c;
    }

    public void setPendingPage(int newPage, int flags) {
        // Bit 1 runs the switch synchronously, so currentPage becomes newPage at once with no
        // animation.
        if ((flags & 1) != 0) {
            pendingPage = newPage;
            pendingFlags = flags;
            switchRunnable.run();
        } else if (pendingPage < 0) {
            if (newPage != currentPage) {
                pendingFlags = flags;
                pendingPage = newPage;
                scrollStartTime = SystemClock.uptimeMillis();
                WallpaperController m = App.getModel();
                if (m != null) {
                    Handler h = m.getHandler();
                    h.removeCallbacks(switchRunnable);
                    h.postDelayed(switchRunnable, 300);
                }
            } else if ((flags & 2) != 0) {
                compactPages();
            }
        } else if (newPage != pendingPage) {
            queuedPage = newPage;
            queuedFlags = flags;
        }
    }

    public void resumePending() {
        if (pendingPage >= 0) {
            // Ends a running scroll at once, jumping to the queued page if there is one and
            // otherwise to the pending page.
            setPendingPage(queuedPage >= 0 ? queuedPage : pendingPage, 1);
        }
    }

    @Override
    public boolean showsSeconds() {
        // True while either a page scroll or a bitmap flip is running.
        return pendingPage >= 0 || flipStartTime != 0;
    }

    @Override
    public void setIcon(Bitmap bmp) {
        super.setIcon(bmp);
        // Any icon set here, not only one from renderCache, marks the strip as current.
        dirty = false;
    }

    public ItemPage addPage() {
        return insertPage(pages.size());
    }

    public ItemPage insertPage(int pageIndex) {
        ItemPage p = new PageList();
        p.setPageId(nextPageId());
        pages.add(pageIndex, p);
        // Registers this container as the page's listener, so its edits come back through
        // onPageChanged, onItemAdded and onItemRemoved.
        p.setPageListener(this);
        return p;
    }

    /**
     * Starts from the highest id plus one, then skips any id already in use. Ids 0 and 3 give 4,
     * and an empty list gives 0.
     */
    private int nextPageId() {
        int count = pages.size();
        int nextId = 0;
        for (int i = 0; i < count; i++) {
            ItemPage p = pages.get(i);
            nextId = Math.max(nextId, p.getPageId() + 1);
        }
        // Make sure no page already uses the id
        boolean conflict;
        do {
            conflict = false;
            for (int i = 0; i < count; i++) {
                ItemPage p = pages.get(i);
                if (p.getPageId() == nextId) {
                    conflict = true;
                    break;
                }
            }
            if (conflict) {
                ++nextId;
            }
        } while (conflict);
        return nextId;
    }

    public int clampCurrentPage() {
        // Clamps only from above. With no pages it yields -1, and getCurrentPage's ArrayList.get
        // then throws, so at least one page is required.
        if (currentPage >= pages.size()) {
            currentPage = pages.size() - 1;
        }
        return currentPage;
    }

    public int findPageWithSpace() {
        for (int i = 0; i < pages.size(); i++) {
            ItemPage p = pages.get(i);
            if (p.size() < LauncherLayout.pageSize) {
                return i;
            }
        }
        // When every page is full, a new page is appended and its index returned.
        addPage();
        return pages.size() - 1;
    }

    /**
     * The parameter hides the currentPage field. A full page gets a new page appended unless the
     * layout is expandable, in which case the page overfills. An out-of-range index always appends
     * a page. With no model, the item is not added.
     */
    public void addItemToPage(int currentPage, LauncherItem item) {
        ItemPage page;
        if (currentPage >= 0 && currentPage < pages.size()) {
            page = pages.get(currentPage);
            if (page.size() >= LauncherLayout.pageSize) {
                WallpaperController m = App.getModel();
                if (m == null) {
                    return;
                }
                GridPageLayout layout = m.getPageGrid();
                if (!layout.isExpandable()) {
                    page = addPage();
                }
            }
        } else {
            page = addPage();
        }
        page.addItem(item);
        dirty = true;
    }

    public ItemPage getCurrentPage() {
        return getPage(clampCurrentPage());
    }

    public boolean isEmpty() {
        // Pages that hold only null slots still count as empty.
        for (int j = 0; j < getPageCount(); j++) {
            ItemPage c = getPage(j);
            for (int i = 0; i < c.size(); i++) {
                LauncherItem item = c.getItemAt(i);
                if (item != null) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the only non-null item across all pages. It returns null when there are none, and
     * returns null as soon as a second item is found.
     */
    public LauncherItem findSingleItem() {
        LauncherItem res = null;
        Iterator<ItemPage> iter = iterator();
        while (iter.hasNext()) {
            ItemPage c = iter.next();
            for (LauncherItem item : c) {
                if (item != null) {
                    if (res == null) {
                        res = item;
                    } else {
                        return null;
                    }
                }
            }
        }
        return res;
    }

    /**
     * Rebuilds the count from scratch by summing each child's own count, so nested containers add
     * their totals.
     */
    public void recomputeSize() {
        int count = 0;
        int length = getPageCount();
        for (int j = 0; j < length; j++) {
            ItemPage c = getPage(j);
            int listSize = c.size();
            for (int i = 0; i < listSize; i++) {
                LauncherItem in = c.getItemAt(i);
                if (in == null) {
                    continue;
                }
                count += in.getCount();
            }
        }
        setCount(count);
    }

    @Override
    protected void onCountChanged() {
        // A count change calls recycle.
        recycle();
    }

    @Override
    public void onItemAdded(LauncherItem in) {
        int c = in.getCount();
        // Only positive child counts change the total, so items with count 0 leave it as it is.
        if (c > 0) {
            setCount(getCount() + c);
        }
    }

    @Override
    public void onItemRemoved(LauncherItem i) {
        int c = i.getCount();
        if (c > 0) {
            setCount(getCount() - c);
        }
    }

    @Override
    public void onPageChanged(int index) {
        dirty = true;
    }

    @Override
    public int indexOfPage(ItemPage page) {
        return pages.indexOf(page);
    }

    /**
     * Linear search by page id, returning -1 when no page has it.
     */
    public int indexOfPageId(int p) {
        int n = getPageCount();
        for (int i = 0; i < n; i++) {
            ItemPage page = getPage(i);
            if (page.getPageId() == p) {
                return i;
            }
        }
        return -1;
    }

    public void cacheBitmap(BitmapProvider provider, int width, int height) {
        WallpaperController m = App.getModel();
        if (m == null || provider == null) {
            return;
        }
        // Creates the bitmap once, only while no wallpaper is set and none is cached yet.
        if (!m.isWallpaperSet() && cachedBitmap == null) {
            cachedBitmap = provider.createBitmap(width, height);
            recycle();
        }
    }

    public static void cacheBitmapFor(LauncherItem item, BitmapProvider provider, int width, int height) {
        // A no-op for any item that is not a PageContainer.
        if (!(item instanceof PageContainer)) {
            return;
        }
        PageContainer container = (PageContainer) item;
        container.cacheBitmap(provider, width, height);
    }

    @Override
    public void recycleIcon() {
        super.recycleIcon();
        // The cached background is dropped together with the icon.
        cachedBitmap = null;
    }

    @Override
    public void clearIconHolder() {
        super.clearIconHolder();
        cachedBitmap = null;
    }

    @Override
    public void releaseShortcut() {
        // Propagates the release to every child, one level at a time through their own overrides.
        super.releaseShortcut();
        int count = pages.size();
        for (int i = 0; i < count; i++) {
            ItemPage p = pages.get(i);
            int n = p.size();
            for (int j = 0; j < n; j++) {
                LauncherItem item = p.getItemAt(j);
                if (item != null) {
                    item.releaseShortcut();
                }
            }
        }
    }

    /**
     * Moves the items past pageSize into a new page inserted just after. The count is incremented,
     * so that new page is checked too. With pageSize 9, a 20-item page becomes 9, then 9, then 2.
     * Removing at index pageSize each time keeps the items in their order.
     */
    public void splitOverflowPages() {
        int count = pages.size();
        for (int i = 0; i < count; i++) {
            ItemPage c = pages.get(i);
            if (c.size() > LauncherLayout.pageSize) {
                ItemPage next = insertPage(i + 1);
                ++count;
                while (c.size() > LauncherLayout.pageSize) {
                    next.addItem(c.removeItemAt(LauncherLayout.pageSize));
                }
            }
        }
    }

    /**
     * Row-major cell origin relative to the page. With pageCols 4, index 6 is row 1, column 2,
     * giving x = 2*(cellWidth+gapX) and y = cellHeight+gapY.
     */
    public static void computePosition(LauncherLayout s, int i, Point p) {
        int y = i / LauncherLayout.pageCols;
        int x = i % LauncherLayout.pageCols;
        p.x = x * (s.cellWidth + s.gapX);
        p.y = y * (s.cellHeight + s.gapY);
    }

    /**
     * Recycles every child's icon, keeping the pages themselves.
     */
    public void onPause() {
        for (ItemPage c : pages) {
            for (LauncherItem item : c) {
                if (item != null) {
                    item.recycleIcon();
                }
            }
        }
    }

    @Override
    public boolean loadIconIfMissing(IconLoader provider, boolean justSaved) {
        // A dirty container re-renders its whole strip and reports a load.
        if (dirty) {
            renderCache(justSaved);
            return true;
        }
        // After the base loads an icon, the child icons are recycled through onPause.
        if (super.loadIconIfMissing(provider, justSaved)) {
            onPause();
            return true;
        }
        return false;
    }

    @Override
    public Iterator<ItemPage> iterator() {
        return pages.iterator();
    }

    @Override
    public int getPageCount() {
        return pages.size();
    }

    @Override
    public ItemPage getPage(int index) {
        return pages.get(index);
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Ends editing the open folder: its pages are tidied, and a folder left with one item is
     * marked to collapse into it.
     */
    public void finishEditing() {
        // Empty pages must go first, then the count is rebuilt, then the single-item test runs on
        // the tidied pages.
        compactPages();
        recomputeSize();
        collapsePending = findSingleItem() != null;
    }

    /**
     * The folder's pages are no longer shown open, so its icon is drawn again from them.
     */
    public void detachView() {
        // Drops the scroll state without running the switch, so currentPage keeps its value.
        pendingPage = -1;
        queuedPage = -1;
        discardBitmap();
    }

    /** The folder's icon, drawn under the opening animation. */
    public Bitmap createShadowBitmap(IconRenderer renderer) {
        // The renderer argument is not used; the cached background is returned as it is.
        return getCachedBitmap();
    }

    /**
     * Searches one level only. Both arguments must be non-null, since equals is called on them.
     */
    public LauncherItem findItem(String packageName, String className) {
        for (ItemPage page : pages) {
            for (LauncherItem item : page) {
                if (item == null) {
                    continue;
                }
                if (packageName.equals(item.getComponentPackage()) && className.equals(item.getComponentClass())) {
                    return item;
                }
            }
        }
        return null;
    }

}

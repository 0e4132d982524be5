package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page stored as a list of slots, where null marks an empty slot. Real changes set messed and
 * notify the listener.
 */
public class PageList extends ArrayList<LauncherItem> implements ItemPage {

    /**
     * Flag to see if any change has been made to items in this page.
     */
    private boolean messed = false;

    /**
     * Listener of page status, will be notified when this page is changed.
     */
    private PageCollection<Page> listener;

    private int pageId = -1;

    @Override
    public LauncherItem getItemAt(int index) {
        return super.get(index);
    }

    @Override
    public boolean isMessed() {
        return messed;
    }

    @Override
    public void setMessed(boolean messed) {
        this.messed = messed;
    }

    /**
     * Appends an item to the end of this page.
     *
     * @param item The item to append.
     * @return Position of this item inside this page.
     */
    @Override
    public int addItem(LauncherItem item) {
        // Appending null adds an empty slot without any notification. The return value is the new
        // last index, so a page of 3 returns 3.
        add(item);
        if (item != null) {
            messed = true;
            notifyListenerChanged();
            notifyAdded(item);
        }
        return size() - 1;
    }

    @Override
    public void clear() {
        // Only a non-empty page counts as changed. The notification goes out before the items are
        // removed.
        if (!isEmpty()) {
            messed = true;
            notifyListenerChanged();
        }
        super.clear();
    }

    /**
     * Removes the empty slots at the end of this page.
     */
    @Override
    public void commit() {
        // Only trailing empty slots are dropped: [A, null, B, null, null] becomes [A, null, B].
        while (!isEmpty() && get(size() - 1) == null) {
            remove(size() - 1);
        }
    }

    @Override
    public boolean setItemAt(int newPosition, LauncherItem item) {
        // A position at or past size() leaves the page unchanged and returns false.
        if (newPosition < size()) {
            LauncherItem o = set(newPosition, item);
            // Putting the same instance back is not counted as a change.
            if (o != item) {
                messed = true;
                notifyListenerChanged();
                notifyRemoved(o);
                notifyAdded(item);
                return true;
            }
        }
        return false;
    }

    @Override
    public void insertItem(int index, LauncherItem item) {
        // The index must be within 0..size(), as ArrayList.add requires. Inserting null shifts the
        // items without notifying.
        add(index, item);
        if (item != null) {
            messed = true;
            notifyListenerChanged();
            notifyAdded(item);
        }
    }

    @Override
    public int indexOfItem(LauncherItem item) {
        return super.indexOf(item);
    }

    @Override
    public LauncherItem removeItemAt(int index) {
        LauncherItem item;
        // An out-of-range index returns null without any change. Removing an empty slot also
        // returns null, but still marks the page as changed.
        if (index < 0 || index >= size()) {
            item = null;
        } else {
            item = remove(index);
            messed = true;
            notifyListenerChanged();
            notifyRemoved(item);
        }
        return item;
    }

    @Override
    public boolean compact() {
        // Trailing slots removed by commit do not count as a change. [A, null, B, null] becomes
        // [A, null, B] after commit, then [A, B], and returns true.
        commit();
        boolean changed = false;
        while (remove(null)) {
            changed = true;
        }
        if (changed) {
            messed = true;
            notifyListenerChanged();
        }
        return changed;
    }

    /**
     * Pads this page with empty slots until the given index exists.
     */
    @Override
    public void fillTo(int index) {
        // Pads with empty slots through index, with no notifications: size 2 with fillTo(4) adds 3
        // slots, giving size 5.
        while (index >= size()) {
            addItem(null);
        }
    }

    @Override
    public void addItems(List<LauncherItem> allItems, boolean includeEmpty) {
        // With includeEmpty, null slots are copied into allItems as well.
        if (includeEmpty) {
            allItems.addAll(this);
        } else {
            for (LauncherItem o : this) {
                if (o != null) {
                    allItems.add(o);
                }
            }
        }
    }

    @Override
    public void setPageListener(PageCollection<? extends Page> listener) {
        this.listener = (PageCollection<Page>) listener;
    }

    /**
     * Tells the listener that this page has changed.
     */
    private void notifyListenerChanged() {
        if (listener != null) {
            // Passes this page's index in the listener, which is -1 if the listener does not hold
            // this page.
            listener.onPageChanged(listener.indexOfPage(this));
        }
    }

    private void notifyRemoved(LauncherItem item) {
        if (listener != null && item != null) {
            listener.onItemRemoved(item);
        }
    }

    private void notifyAdded(LauncherItem item) {
        if (listener != null && item != null) {
            listener.onItemAdded(item);
        }
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * Empties the page without setting messed or notifying anyone.
     */
    @Override
    public void clearSilently() {
        super.clear();
    }

    /** A plain list keeps nothing for views, so there is nothing to drop. */
    @Override
    public void refresh() {
    }

    /** Drops the items' icons, so they are loaded again. */
    @Override
    public void refreshItems() {
        for (LauncherItem item : this) {
            if (item != null) {
                item.clearIconHolder();
            }
        }
    }
}

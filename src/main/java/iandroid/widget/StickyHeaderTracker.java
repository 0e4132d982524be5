/*
 * Keeps a list view's cached header index and range in step with adapter changes: a full change
 * resets all three values to -1, and an insertion clears them or trims the range.
 */
package iandroid.widget;

import android.support.v7.widget.RecyclerView;

class StickyHeaderTracker extends RecyclerView.AdapterDataObserver {
    final StickyHeaderListView listView;

    StickyHeaderTracker(StickyHeaderListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        listView.cachedHeaderIndex = -1;
        listView.cachedRangeStart = -1;
        listView.cachedRangeEnd = -1;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // With no cached range, or an insertion at or after its end, the cache stays as it is.
        if (listView.cachedRangeStart == -1 || listView.cachedRangeEnd == -1 || positionStart >= listView.cachedRangeEnd) {
            return;
        }
        // Example: range 10 to 20 with header 12; inserting at 15 trims the end to 15, while
        // inserting at 12 clears everything.
        if (listView.cachedHeaderIndex == -1 || positionStart <= listView.cachedHeaderIndex) {
            listView.cachedHeaderIndex = -1;
            listView.cachedRangeStart = -1;
            listView.cachedRangeEnd = -1;
        } else {
            listView.cachedRangeEnd = positionStart;
        }
    }
}

package iandroid.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import iandroid.view.ViewGroupUtils;
import iandroid.widget.adapter.StickyHeaderAdapter;

/**
 * RecyclerView that keeps the current header of a {@link StickyHeaderAdapter} pinned at the top.
 */
public class StickyHeaderListView extends RecyclerView {

    /**
     * -1 unless the sticky header is temporarily attached as a child during touch dispatch.
     */
    private int pendingChildIndex = -1;
    /**
     * Shift applied to the header during that dispatch; restorePendingChild undoes it.
     */
    private int savedOffset;
    private RecyclerView.ViewHolder stickyHeader;
    private int stickyPosition;
    /**
     * True when the sticky header is the list's own laid-out item view rather than a separately
     * bound holder attached with attachHeader.
     */
    private boolean isStuck;
    private RecyclerView.AdapterDataObserver scrollListener = new StickyHeaderTracker(this);

    // Caches the last query for findHeaderPosition()
    int cachedHeaderIndex = -1;
    /**
     * Positions in [cachedRangeStart, cachedRangeEnd) map to cachedHeaderIndex; -1 means nothing
     * cached.
     */
    int cachedRangeStart = -1;
    int cachedRangeEnd   = -1;

    public StickyHeaderListView(Context context) {
        this(context, null);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Goes straight to super because the override of a(RecyclerView.LayoutManager) below always throws;
        // updateStickyHeader casts to LinearLayoutManager.
        super.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // Any later call throws, so the vertical LinearLayoutManager from the constructor stays in
        // place.
        throw new UnsupportedOperationException();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // r - l is this view's width, used to size the sticky header.
        updateStickyHeader(r - l);
    }

    @Override
    protected void onScrollChanged(int l, int t, int old_l, int old_t) {
        super.onScrollChanged(l, t, old_l, old_t);
        updateStickyHeader(getWidth());
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        updateStickyHeader(getWidth());
    }

    /**
     * Measures the height of the given view under the constraint of the given width. The given
     * view MUST have a LayoutParams associated with it (e.g. by attaching it to a view hierarchy).
     */
    private static int measureViewHeight(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec;
        // MATCH_PARENT (-1) also lands in the unspecified branch, as does WRAP_CONTENT.
        if(lp.height >= 0) {
            // If the child has an explicit height set, use that.
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            // Child wants to wrap content. There isn't a great way to handle this, so for now
            // just try treating it as unspecified (i.e. 0).
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    private void updateStickyHeader(int width) {
        RecyclerView.Adapter adapter = getAdapter();
        // Nothing is done unless the adapter implements StickyHeaderAdapter.
        if (adapter == null || !(adapter instanceof StickyHeaderAdapter)) return;
        StickyHeaderAdapter stickyAdapter = (StickyHeaderAdapter) adapter;

        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int firstViewAdapterPos = layoutManager.findFirstVisibleItemPosition();

        // Check if there is any new header view to handle
        boolean headerChanged = false;
        // Compared with stickyPosition so a changed header forces rebinding and remeasuring below.
        int headerAdapterPosition = getHeaderPositionCached(firstViewAdapterPos, stickyAdapter);
        if(stickyPosition != headerAdapterPosition) {
            stickyPosition = headerAdapterPosition;
            headerChanged = true;
        }

        if(headerAdapterPosition != RecyclerView.NO_POSITION) {
            RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(headerAdapterPosition);

            if(viewHolder != null) {
                // The header's own item view is available: use it as the sticky header.
                if(!isStuck) {
                    // Switching away from a separately attached header: detach it and return it to
                    // the pool first.
                    isStuck = true;
                    removeStickyHeader();
                }

                stickyHeader = viewHolder;

                View headerView = viewHolder.itemView;
                int headerHeight = headerView.getHeight();

                // Push the header up while the next header overlaps it.
                View baseView = findOverlappingView(viewHolder, headerHeight, stickyAdapter);
                if(baseView != null) {
                    // The offset is the next header's top minus this header's height; e.g. top 30
                    // and height 50 give -20.
                    com.nineoldandroids.view.ViewHelper.setY(headerView, baseView.getTop() - headerHeight);
                } else {
                    com.nineoldandroids.view.ViewHelper.setY(headerView, 0.0F);
                }
            } else {
                if(isStuck) {
                    // Leaving the stuck state: clear the offset on the list's own view and forget
                    // it without detaching, since attachHeader never attached it.
                    isStuck = false;
                    resetHeaderOffset();
                    stickyHeader = null;
                }
                View headerView;
                int headerHeight;
                // If shown, update the current sticky header if it's different than the previous one.
                if(stickyHeader == null) {
                    // Reuse a recycled holder of the header's view type if there is one.
                    int viewType = adapter.getItemViewType(headerAdapterPosition);
                    viewHolder = getRecycledViewPool().getRecycledView(viewType);
                    if(viewHolder == null) {
                        viewHolder = adapter.createViewHolder(this, viewType);
                    }
                    adapter.bindViewHolder(viewHolder, headerAdapterPosition);
                    stickyHeader = viewHolder;
                    headerView = viewHolder.itemView;
                    attachHeader(headerView);
                    headerView.invalidate();

                    // Measured rather than read from getHeight(), because a freshly bound view has
                    // not been laid out yet.
                    headerHeight = measureViewHeight(headerView, width);
                } else {
                    viewHolder = stickyHeader;
                    headerView = viewHolder.itemView;

                    // Rebind and remeasure only when the header position changed; otherwise the
                    // laid-out height is reused.
                    if(headerChanged) {
                        adapter.bindViewHolder(viewHolder, headerAdapterPosition);
                        headerHeight = measureViewHeight(headerView, width);
                    } else {
                        headerHeight = headerView.getHeight();
                    }
                }

                View baseView = findOverlappingView(viewHolder, headerHeight, stickyAdapter);
                if(baseView != null) {
                    // Use layout() to immediately move into place above the next header.
                    int baseViewTop = baseView.getTop();
                    // E.g. next header top 30 and height 50: the header spans -20 to 30, ending
                    // where the next header begins.
                    headerView.layout(
                            getPaddingLeft(),
                            baseViewTop - headerHeight,
                            width - getPaddingRight(),
                            baseViewTop);
                } else {
                    // Only renew layout if bounds are different
                    boolean isDifferent =
                            (headerView.getLeft() != 0) ||
                            (headerView.getTop() != 0) ||
                            (headerView.getWidth() != width) ||
                            (headerView.getHeight() != headerHeight);
                    if(isDifferent) {
                        int paddingTop = getPaddingTop();
                        headerView.layout(getPaddingLeft(), paddingTop, width - getPaddingRight(),
                                headerHeight + paddingTop);
                    }
                }
            }
        } else if(isStuck) {
            // No header found while stuck: clear the offset on the list's own view and release it
            // without detaching.
            if(stickyHeader != null) {
                com.nineoldandroids.view.ViewHelper.setTranslationY(stickyHeader.itemView, 0.0F);
                stickyHeader = null;
            }
        } else {
            // No header and nothing stuck: detach any separate header and return it to the pool.
            removeStickyHeader();
        }
    }

    /**
     * Finds a header view, other than the given one, whose top lies above the given height.
     */
    private View findOverlappingView(RecyclerView.ViewHolder viewHolder, int headerHeight,
            StickyHeaderAdapter stickyAdapter) {
        // Find the position of the next header element
        int childCount = getChildCount();
        // Children are scanned in child order; the first header starting above headerHeight is
        // returned.
        for(int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            RecyclerView.ViewHolder vh = getChildViewHolder(view);
            // Skip over the base header element
            if(vh == viewHolder) continue;

            View v = vh.itemView;
            // Skip over views that start below the header view.
            if(v.getTop() >= headerHeight) continue;

            int adapterPosition = vh.getLayoutPosition();
            // Views without a valid adapter position cannot be checked with isHeaderPosition.
            if(adapterPosition == RecyclerView.NO_POSITION) continue;

            // For views that overlap the header, check if they are headers.
            if(stickyAdapter.isHeaderPosition(adapterPosition)) {
                // Found the next header after the current stuck one, shift the header up
                return v;
            }
        }
        return null;
    }

    private void resetHeaderOffset() {
        if(stickyHeader != null) {
            com.nineoldandroids.view.ViewHelper.setTranslationY(stickyHeader.itemView, 0.0F);
        }
    }

    /**
     * Detaches the cached {@link #stickyHeader} and returns it to the recycled view pool.
     */
    private void removeStickyHeader() {
        if (stickyHeader != null) {
            View stickyView = stickyHeader.itemView;
            // The old bounds are invalidated before detaching so the last drawn header image is
            // cleared.
            invalidate(stickyView.getLeft(), stickyView.getTop(), stickyView.getRight(), stickyView.getBottom());
            detachHeader(stickyView);
            getRecycledViewPool().putRecycledView(stickyHeader);
            stickyHeader = null;
        }
    }

    /**
     * Finds the first adapter position of a header view upwards from the given position. Returns
     * {@link #NO_POSITION} if a header was not found.
     *
     * @param startPosition first adapter position to start searching upwards from.
     * @param lowerBound minimum adapter position to search for, ex: position of the first header.
     * @return adapter position of the header, {@link #NO_POSITION} if not found.
     */
    private int findHeaderPosition(int startPosition, int lowerBound, StickyHeaderAdapter stickyAdapter) {
        if(stickyAdapter == null) {
            RecyclerView.Adapter adapter = getAdapter();
            if(adapter == null || !(adapter instanceof StickyHeaderAdapter)) {
                return RecyclerView.NO_POSITION;
            }
            stickyAdapter = (StickyHeaderAdapter) adapter;
        }

        // The search runs down to lowerBound inclusive; a lowerBound above startPosition returns
        // NO_POSITION at once.
        for(int i = startPosition; i >= lowerBound; i--) {
            if (stickyAdapter.isHeaderPosition(i)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Attaches the sticky header to this view while keeping it out of the regular children.
     */
    private void attachHeader(View header) {
        addView(header);
        // addView appends, so the header is the last child, at getChildCount() - 1.
        ViewGroupUtils.setSkipAddingToViewGroup(this, getChildCount() - 1);
        ViewGroupUtils.restoreFromDetachedToTransientState(header, this);
    }

    /**
     * Removes the sticky header view as a child.
     */
    private void detachHeader(View header) {
        // Put the header back at the end of the children before removing it.
        int childIndex = getChildCount();
        // The index equals the count before attaching, so after attaching it is exactly the
        // header's index for removeViewAt.
        ViewGroupUtils.attachChildAt(this, header, childIndex);
        removeViewAt(childIndex);
    }

    /**
     * Draws the list clipped below the sticky header, then the sticky header on top.
     *
     * @param canvas the canvas on which to draw the view.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if(stickyHeader != null) {
            View header = stickyHeader.itemView;
            float offsetY = com.nineoldandroids.view.ViewHelper.getTranslationY(header);
            // A stuck header with no offset is drawn as an ordinary child.
            if(!isStuck || offsetY != 0) {
                boolean restoreWillNotDraw = false;
                if(isStuck) {
                    restoreWillNotDraw = header.willNotDraw();
                    if(!restoreWillNotDraw) {
                        // Keep the stuck header from being drawn as a regular child.
                        header.setWillNotDraw(true);
                    }
                }

                int saveCount = canvas.save(Canvas.CLIP_SAVE_FLAG);
                // The list is clipped below the header's drawn bottom so rows scrolled under it
                // stay hidden.
                canvas.clipRect(0, header.getBottom() + offsetY, getWidth(), getHeight());
                super.dispatchDraw(canvas);
                // The flag is restored only if this method set it.
                if(isStuck && !restoreWillNotDraw) {
                    header.setWillNotDraw(false);
                }
                canvas.restoreToCount(saveCount);

                // The header is drawn last, at its offset position, so it appears above the list.
                saveCount = canvas.save();
                canvas.translate(header.getLeft(), header.getTop() + offsetY);
                canvas.clipRect(0, 0, header.getWidth(), header.getHeight());
                header.draw(canvas);
                canvas.restoreToCount(saveCount);
            } else {
                super.dispatchDraw(canvas);
            }
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        restorePendingChild();
        return super.onTouchEvent(e);
    }

    /**
     * Intercept the current touch event to check if it touches the sticky header, and if so,
     * redirect the event to it.
     *
     * Note that this is done by temporarily reattaching the sticky header while the event is
     * processed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean retVal;
        if(stickyHeader != null) {
            View header = stickyHeader.itemView;
            float offsetY = com.nineoldandroids.view.ViewHelper.getTranslationY(header);

            // Don't bother adding it as a child if it's not in a position that can receive the event.
            if(isStuck && offsetY == 0 || e.getY() >= header.getBottom() + offsetY) {
                retVal = super.dispatchTouchEvent(e);
            } else {
                int childCount = getChildCount();
                // The header goes in after all other children; the index is saved so
                // restorePendingChild can find it.
                int pendingChildIndex = childCount;

                int savedOffset;
                if(Build.VERSION.SDK_INT < 11) {
                    // Temporarily move the sticky header by its offset to capture the event.
                    savedOffset = (int)offsetY;
                } else {
                    savedOffset = 0;
                }
                if (savedOffset != 0) {
                    header.offsetTopAndBottom(savedOffset);
                }
                ViewGroupUtils.attachChildAt(this, header, pendingChildIndex);

                // Kept in fields because onTouchEvent also calls restorePendingChild during
                // dispatch; the -1 check makes the later call a no-op.
                this.pendingChildIndex = pendingChildIndex;
                this.savedOffset = savedOffset;

                // Dispatch while the header is temporarily a child.
                retVal = super.dispatchTouchEvent(e);

                restorePendingChild();
            }
        } else {
            retVal = super.dispatchTouchEvent(e);
        }
        return retVal;
    }

    /**
     * Remove the temporary sticky header added to the view.
     */
    private void restorePendingChild() {
        if(pendingChildIndex != -1) {
            View child = getChildAt(pendingChildIndex);
            ViewGroupUtils.setSkipAddingToViewGroup(this, pendingChildIndex);
            // Cleared before restoring so any further call in the same dispatch does nothing.
            pendingChildIndex = -1;
            ViewGroupUtils.restoreFromDetachedToTransientState(child, this);
            if(savedOffset != 0) {
                // Undoes the shift applied before API 11 in dispatchTouchEvent.
                child.offsetTopAndBottom(-savedOffset);
            }
        }
    }

    /**
     * Finds the header position for the given adapter position, reusing the cached range when
     * possible.
     */
    private int getHeaderPositionCached(int startPosition, StickyHeaderAdapter stickyAdapter) {
        // Positions inside the cached range reuse the cached header without scanning.
        if(cachedRangeStart != -1 && cachedRangeEnd != -1) {
            if(startPosition >= cachedRangeStart && startPosition < cachedRangeEnd) {
                return cachedHeaderIndex;
            } else if(startPosition >= cachedRangeEnd) {
                // Search for the next header
                int newHeaderIndex = findHeaderPosition(startPosition, cachedRangeEnd, stickyAdapter);
                // If no header lies between cachedRangeEnd and startPosition, the old header still
                // applies and only the range grows. E.g. range [3,8) with header 3, start 12 and a
                // header at 10 give header 10 and range [10,13).
                if(newHeaderIndex != RecyclerView.NO_POSITION) {
                    cachedHeaderIndex = newHeaderIndex;
                    cachedRangeStart = newHeaderIndex;
                }
                cachedRangeEnd = startPosition + 1;
                return cachedHeaderIndex;
            }
        }

        // With no cache, or a position before the cached range, scan all the way down to 0.
        int headerIndex = findHeaderPosition(startPosition, 0, stickyAdapter);
        cachedHeaderIndex = headerIndex;
        // With no header the range starts at 0, so every position up to startPosition reuses
        // NO_POSITION.
        cachedRangeStart = (headerIndex != RecyclerView.NO_POSITION) ? headerIndex : 0;
        cachedRangeEnd = startPosition + 1;
        return headerIndex;
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // If a sticky header is shown, also invalidate the regions it overlaps.
        if(stickyHeader != null) {
            // If the dirty region overlaps the sticky header, invalidate it at the header's
            // drawn position.
            View stickyView = stickyHeader.itemView;

            int left = location[0] + dirty.left;
            int top = location[1] + dirty.top;
            int right = left + dirty.width();
            int bottom = top + dirty.height();

            // Rectangles that touch only at an edge count as not overlapping.
            if((stickyView.getLeft() >= right) ||
                    (left >= stickyView.getRight()) ||
                    (stickyView.getTop() >= bottom) ||
                    (top >= stickyView.getBottom())) {
                // No overlap
            } else {
                // Found overlap, invalidate the region shifted by the header's offset.
                int offset = (int)com.nineoldandroids.view.ViewHelper.getTranslationY(stickyView);

                // Reposition the bounds to the sticky view's draw offset
                location[0] = 0;
                location[1] = offset;

                // E.g. dirty top 10, bottom 40 and offset -20 invalidate -10 to 20.
                invalidate(left, top + offset, right, bottom + offset);
            }
        }

        return super.invalidateChildInParent(location, dirty);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = getAdapter();
        // Null adapters are skipped on both sides of the swap.
        if(old != null) old.unregisterAdapterDataObserver(scrollListener);
        super.setAdapter(adapter);
        if(adapter != null) adapter.registerAdapterDataObserver(scrollListener);
    }
}

/*
 * Reserves dividerHeight pixels under every item except the last one in the adapter and paints a
 * divider in that gap. getItemOffsets makes the room, and onDraw fills it, judging each row by the
 * class of its view holder. Rows of an excluded holder class, and rows just above one, get a
 * full-width line. Other rows get a line starting at dividerStart, over a full-width strip of
 * lastDividerColor unless that colour is transparent.
 */
package iandroid.widget.preference;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDivider extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();
    /**
     * dividerColor is kept so the shared paint can be restored after the lastDividerColor strip.
     */
    private int dividerColor, dividerHeight;
    /**
     * Matching uses isAssignableFrom, so subclasses of a listed holder class are excluded too.
     */
    private Class<? extends RecyclerView.ViewHolder>[] excludedViewTypes;
    private int dividerStart;
    private int lastDividerColor;

    public ItemDivider(int dividerColor, int dividerHeight,
                       int lastDividerColor, int dividerStart, Class... excludedViewTypes) {
        paint.setColor(dividerColor);
        this.dividerHeight = dividerHeight;
        this.excludedViewTypes = excludedViewTypes;
        this.dividerStart = dividerStart;
        this.lastDividerColor = lastDividerColor;
        this.dividerColor = dividerColor;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // With 5 items, positions 0–3 get the extra bottom space and position 4 gets none, so the
        // list does not end with a divider.
        if (holder != null && holder.getAdapterPosition() != state.getItemCount() - 1) {
            outRect.bottom += dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int stateItemCount = state.getItemCount();
        int width = parent.getWidth();
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            if (holder.getAdapterPosition() != stateItemCount - 1) {
                int left = 0;
                // The gap begins at the child's bottom edge; a bottom of 120 with height 1 paints
                // row 120 to 121.
                int top = child.getBottom();
                int right = width;
                int bottom = top + dividerHeight;
                if (isExcluded(holder)) {
                    c.drawRect(left, top, right, bottom, paint);
                } else {
                    // The last visible child has no neighbour here, so nextHolder is null and
                    // isExcluded returns false, giving it an inset line.
                    View nextChild = index == childCount - 1 ? null : parent.getChildAt(index + 1);
                    RecyclerView.ViewHolder nextHolder = nextChild == null ? null : parent.getChildViewHolder(nextChild);
                    if (isExcluded(nextHolder)) { // Full-width divider before an excluded view type
                        c.drawRect(left, top, right, bottom, paint);
                    } else {
                        // The under-strip fills the area left of dividerStart, so that part of the
                        // gap shows lastDividerColor rather than the list background.
                        if (lastDividerColor != Color.TRANSPARENT) {
                            paint.setColor(lastDividerColor);
                            c.drawRect(left, top, right, bottom, paint);
                            // The colour is reset because the same Paint draws every later row.
                            paint.setColor(dividerColor);
                        }
                        c.drawRect(dividerStart, top, right, bottom, paint);
                    }
                }
            }
        }
    }

    private boolean isExcluded(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            Class holderClass = holder.getClass();
            for (Class clazz : excludedViewTypes) {
                if (clazz.isAssignableFrom(holderClass)) {
                    return true;
                }
            }
        }
        return false;
    }
}

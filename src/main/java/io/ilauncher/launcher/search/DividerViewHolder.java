/*
 * Holds a row's divider, sets its inset from the type of the following row, and can make the row
 * clickable.
 */
package io.ilauncher.launcher.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.ilauncher.launcher2.R;

public class DividerViewHolder extends RecyclerView.ViewHolder {
    final SearchResultsAdapter adapter;
    public View divider;

    public DividerViewHolder(SearchResultsAdapter adapter, View convertView) {
        super(convertView);
        this.adapter = adapter;
        divider = convertView.findViewById(R.id.divider);
    }

    protected void updateDivider(int position) {
        // The last row keeps the divider's space but hides it.
        if (position == adapter.getItemCount() - 1) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            int nextType = adapter.getItemViewType(position + 1);
            // the divider runs full width before items of type 0 and 3
            int paddingStart = nextType == 0 ||
                    nextType == 3 ?
                    0 : adapter.paddingLeft;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
            // requestLayout runs only when the margin actually changes.
            if (layoutParams.leftMargin != paddingStart) {
                layoutParams.leftMargin = paddingStart;
                divider.requestLayout();
            }
            divider.setVisibility(View.VISIBLE);
        }
    }

    public void setSelectable(boolean selectable) {
        if (selectable) {
            // Each call to setSelectable(true) attaches a new listener, and false removes any
            // listener.
            itemView.setOnClickListener(new DividerClickListener(this));
        } else {
            itemView.setOnClickListener(null);
        }
    }
}

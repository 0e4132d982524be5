/*
 * Clickable row showing two text lines: the item's title and the subtitle of a SubtitledItem.
 */
package io.ilauncher.launcher.search;

import android.view.View;
import android.widget.TextView;

import io.ilauncher.launcher2.R;

class DoubleLineViewHolder extends ClickableViewHolder {
    final SearchResultsAdapter adapter;
    public TextView primaryText;
    public TextView secondaryText;

    public DoubleLineViewHolder(SearchResultsAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        primaryText = (TextView) view.findViewById(R.id.primary_text);
        secondaryText = (TextView) view.findViewById(R.id.secondary_text);
    }

    @Override
    public void bind(int position, ListItem item) {
        super.bind(position, item);
        // Assumes the adapter routes only SubtitledItem rows here (view type 6); any other
        // ListItem would throw ClassCastException.
        SubtitledItem subtitled = (SubtitledItem) item;
        String name = item.getTitle(itemView.getContext());
        primaryText.setText(name);
        secondaryText.setText(subtitled.getSubtitle());
        updateDivider(position);
    }
}

/*
 * Clickable row that shows the item's title in the general font and updates the divider on each
 * bind.
 */
package io.ilauncher.launcher.search;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import iandroid.font.FontUtils;
import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher.TypefaceCache;

class LabelViewHolder extends ClickableViewHolder {
    final SearchResultsAdapter adapter;
    public TextView label;

    public LabelViewHolder(SearchResultsAdapter adapter, View convertView) {
        super(adapter, convertView);
        this.adapter = adapter;

        label = (TextView) convertView.findViewById(android.R.id.text1);

        Typeface titleFont = TypefaceCache.getInstance().getTypefaceFor(FontRole.GENERAL);
        FontUtils.setTypeface(label, titleFont);
    }

    @Override
    public void bind(int position, ListItem item) {
        super.bind(position, item);
        label.setText(item.getTitle(itemView.getContext()));
        updateDivider(position);
    }
}

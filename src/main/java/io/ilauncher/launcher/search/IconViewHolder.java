/*
 * Label row that shows the item's icon to the left of its title.
 */
package io.ilauncher.launcher.search;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

class IconViewHolder extends LabelViewHolder {
    final SearchResultsAdapter adapter;

    public IconViewHolder(SearchResultsAdapter adapter, View convertView) {
        super(adapter, convertView);
        this.adapter = adapter;
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void bind(int position, ListItem item) {
        super.bind(position, item);

        label.setText(item.getTitle(itemView.getContext()));

        IconItem iconItem = (IconItem) item;
        // A transparent placeholder the size of the icon replaces any icon from a previous bind
        // and keeps the text in place while the real icon loads.
        Drawable placeholder = new ColorDrawable(Color.TRANSPARENT);
        placeholder.setBounds(0, 0, adapter.iconWidth, adapter.iconHeight);
        label.setCompoundDrawables(placeholder, null, null, null);

        rapid.decoder.a.m<?> shortFingers = rapid.decoder.a.k
                .a(label, Gravity.LEFT, adapter.iconWidth, adapter.iconHeight);
        iconItem.loadIcon(shortFingers);
    }
}

/*
 * Holds the header row for a result group: it finds the title view, applies the general-role
 * typeface once when created, and on bind shows the group name.
 */
package io.ilauncher.launcher.search;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher.TypefaceCache;
import iandroid.font.FontUtils;

class CategoryViewHolder extends DividerViewHolder {
    final SearchResultsAdapter adapter;
    public TextView titleView;

    public CategoryViewHolder(SearchResultsAdapter adapter, View view) {
        super(adapter, view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(android.R.id.title);
        Typeface typeface = TypefaceCache.getInstance().getTypefaceFor(FontRole.GENERAL);
        FontUtils.setTypeface(titleView, typeface);
    }

    public void bind(int position, ResultGroup category) {
        titleView.setText(category.getName());
        // Passes true only for flat position 0, the first group's header; every other header gets
        // false.
        setSelectable(position == 0);
    }
}

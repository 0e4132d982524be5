/*
 * Icon row that also shows the item's description in the general font.
 */
package io.ilauncher.launcher.search;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import iandroid.font.FontUtils;
import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher.TypefaceCache;
import io.ilauncher.launcher2.R;

class DescriptionViewHolder extends IconViewHolder {
    final SearchResultsAdapter adapter;
    public TextView description;

    public DescriptionViewHolder(SearchResultsAdapter adapter, View convertView) {
        super(adapter, convertView);
        this.adapter = adapter;

        description = (TextView) convertView.findViewById(R.id.description);

        Typeface titleFont = TypefaceCache.getInstance().getTypefaceFor(FontRole.GENERAL);
        FontUtils.setTypeface(description, titleFont);
    }

    @Override
    public void bind(int position, ListItem item) {
        super.bind(position, item);

        // bind requires a KeyedItem; any other item fails this cast.
        KeyedItem keyedItem = (KeyedItem) item;
        description.setText(keyedItem.getDescription());
    }
}

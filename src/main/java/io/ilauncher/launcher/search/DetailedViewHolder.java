/*
 * Binds a TwoLineItem to three text views in the general font and updates the divider below it.
 */
package io.ilauncher.launcher.search;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import iandroid.font.FontUtils;
import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher.TypefaceCache;
import io.ilauncher.launcher2.R;

class DetailedViewHolder extends ClickableViewHolder {
    final SearchResultsAdapter adapter;
    public TextView primaryText;
    public TextView secondaryText;
    public TextView titleText;

    public DetailedViewHolder(SearchResultsAdapter adapter, View convertView) {
        super(adapter, convertView);
        this.adapter = adapter;

        primaryText = (TextView) convertView.findViewById(R.id.primary_text);
        secondaryText = (TextView) convertView.findViewById(R.id.secondary_text);
        titleText = (TextView) convertView.findViewById(R.id.title);

        Typeface typeface = TypefaceCache.getInstance().getTypefaceFor(FontRole.GENERAL);
        FontUtils.setTypeface(primaryText, typeface);
        FontUtils.setTypeface(secondaryText, typeface);
        FontUtils.setTypeface(titleText, typeface);
    }

    @Override
    public void bind(int position, ListItem item) {
        super.bind(position, item);

        TwoLineItem twoLineItem = (TwoLineItem) item;

        String primary = item.getTitle(itemView.getContext());
        // Holders are reused, so a non-empty title must set VISIBLE again after a previous item
        // hid the view.
        if (TextUtils.isEmpty(primary)) {
            primaryText.setVisibility(View.GONE);
        } else {
            primaryText.setText(primary);
            primaryText.setVisibility(View.VISIBLE);
        }
        secondaryText.setText(twoLineItem.getSubtitle());
        titleText.setText(twoLineItem.getHeading());
        // The divider depends on the next row's type, so it is updated on every bind.
        updateDivider(position);
    }
}

/*
 * Holds one search result row with an icon and two text lines, looking the views up once and
 * giving both texts the general font. Binding fills title and subtitle from the item, clears the
 * icon, starts its artwork load, then updates the divider for the row's position.
 */
package io.ilauncher.launcher.search;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher.TypefaceCache;
import io.ilauncher.launcher2.R;

class IconTextHolder extends ClickableViewHolder {
	public TextView primaryText;
	public TextView secondaryText;
	public ImageView icon;

	public IconTextHolder(SearchResultsAdapter adapter, View view) {
		super(adapter, view);
		
		icon = (ImageView) view.findViewById(R.id.icon);
		primaryText = (TextView) view.findViewById(R.id.primary_text);
		secondaryText = (TextView) view.findViewById(R.id.secondary_text);
		
		Typeface typeface = TypefaceCache.getInstance().getTypefaceFor(FontRole.GENERAL);
		iandroid.font.FontUtils.setTypeface(primaryText, typeface);
		iandroid.font.FontUtils.setTypeface(secondaryText, typeface);
	}
	
	@Override
	public void bind(int position, ListItem item) {
		super.bind(position, item);
		
		// Items bound here must be ArtworkItem instances, or this cast throws ClassCastException.
		ArtworkItem artworkItem = (ArtworkItem) item;
		
		primaryText.setText(item.getTitle(itemView.getContext()));
		secondaryText.setText(artworkItem.getSubtitle());
		// Clearing first keeps a reused row from showing the previous item's image while the new
		// artwork loads.
		icon.setImageDrawable(null);
		
		artworkItem.loadArtwork(itemView.getContext(), rapid.decoder.a.i.a(icon));
        
		updateDivider(position);
	}
}

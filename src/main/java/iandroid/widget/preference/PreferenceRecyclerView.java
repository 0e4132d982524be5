/*
 * Presets a RecyclerView for preference lists with a vertical LinearLayoutManager and an
 * ItemDivider.
 */
package iandroid.widget.preference;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.resource.ColorIds;
import app.resource.Dimens;

public class PreferenceRecyclerView extends RecyclerView {

	public PreferenceRecyclerView(Context context) {
		this(context, null);
	}
	
	public PreferenceRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PreferenceRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		setLayoutManager(lm);
		Resources res = context.getResources();
		int dividerColor = res.getColor(ColorIds.pref_divider);
		final int dividerOffset = res.getDimensionPixelSize(
				Dimens.pref_text_with_header_icon_padding_left);
		// Adds a 1px divider inset by the icon text padding, laid over a white strip on the left.
		// Header and empty rows, and the rows just above them, get full-width lines instead.
		addItemDecoration(new ItemDivider(dividerColor, 
				1, 
				Color.WHITE, 
				dividerOffset, 
				HeaderViewHolder.class, 
				EmptyViewHolder.class));
	}
	
}

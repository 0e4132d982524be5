/*
 * Serves as a base RecyclerView adapter for preference lists. It builds header rows from the
 * preference_header layout and blank spacer rows with a fixed minimum height, and it leaves
 * binding to each PreferenceViewHolder's own bind method. Subclasses supply the item count and
 * view types, and they can override createPreferenceViewHolder for further types or
 * createHeaderViewHolder for a custom header holder.
 */
package iandroid.widget.preference;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resource.Dimens;
import app.resource.Layouts;

public abstract class HeaderAdapter extends RecyclerView.Adapter {
	
	/**
	 * The header row
	 */
	public static final int TYPE_HEADER = 0;
	
	/**
	 * The empty row
	 */
	public static final int TYPE_EMPTY_VIEW = 1;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every holder must come from createPreferenceViewHolder, because onBindViewHolder casts
		// it to PreferenceViewHolder.
		return createPreferenceViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
		bindViewHolder((PreferenceViewHolder) h, position);
	}
	
	public PreferenceViewHolder createPreferenceViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		PreferenceViewHolder holder = null;
		// Any view type other than the two constants yields null, so a subclass with more types
		// must override this and handle them.
		switch(viewType) {
		case TYPE_HEADER:
			holder = createHeaderViewHolder(inflater.inflate(Layouts.preference_header, parent, false));
			break;
		case TYPE_EMPTY_VIEW:
	        final View blank = new View(parent.getContext());
	        blank.setMinimumHeight(parent.getResources().getDimensionPixelSize(
	                Dimens.empty_category_height));
	        holder = new EmptyViewHolder(blank);
			break;
		}
		return holder;
	}
	
	public void bindViewHolder(PreferenceViewHolder holder, int position) {
		// The holder receives the adapter, so it can pull its own data by position.
		holder.bind(this, position);
	}
	
	protected HeaderViewHolder createHeaderViewHolder(View itemView) {
		return new HeaderViewHolder(itemView);
	}

}

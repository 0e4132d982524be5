/*
 * Search result row holder whose bind does nothing; subclasses override it to fill views.
 */
package io.ilauncher.launcher.search;

import android.view.View;

abstract class AbstractItemHolder extends DividerViewHolder {
	public AbstractItemHolder(SearchResultsAdapter adapter, View view) {
		super(adapter, view);
	}

	public void bind(int position, final ListItem item) {}

}

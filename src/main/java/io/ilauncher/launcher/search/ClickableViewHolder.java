/*
 * Row holder that sends clicks to the adapter and stores each bound position in the view's tag,
 * which SearchResultsAdapter.onClick() reads back to find the clicked item.
 */
package io.ilauncher.launcher.search;

import android.view.View;

import io.ilauncher.launcher2.R;

class ClickableViewHolder extends AbstractItemHolder {
    final SearchResultsAdapter adapter;

    public ClickableViewHolder(SearchResultsAdapter adaptor, View view) {
        super(adaptor, view);
        adapter = adaptor;
        view.setOnClickListener(adaptor);
    }

    @Override
    public void bind(int position, ListItem item) {
        super.bind(position, item);
        itemView.setTag(R.id.position, Integer.valueOf(position));
    }
}

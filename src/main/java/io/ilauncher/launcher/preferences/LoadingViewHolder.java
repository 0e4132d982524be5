/*
 * Placeholder row for the icon pack list, shown while the scan runs or when it found no packs;
 * bind shows the loading view before the scan ends and the empty message after it.
 */
package io.ilauncher.launcher.preferences;

import android.view.View;
import android.widget.TextView;

import iandroid.widget.preference.HeaderAdapter;
import iandroid.widget.preference.PreferenceViewHolder;
import io.ilauncher.launcher2.R;

class LoadingViewHolder extends PreferenceViewHolder {
    final IconPackFragment owner;
    public TextView emptyView;
    public View loadingView;

    public LoadingViewHolder(IconPackFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        loadingView = itemView.findViewById(R.id.loading);
        emptyView = (TextView) itemView.findViewById(R.id.empty);
        emptyView.setText(R.string.no_icon_pack_installed);
    }

    @Override
    public void bind(HeaderAdapter adapter, int position) {
        // Once loading has finished, this row only appears when the list is empty, so the empty
        // message is the state to show.
        if (owner.iconPacksLoaded) {
            loadingView.setVisibility(8);
            emptyView.setVisibility(0);
            return;
        }
        loadingView.setVisibility(0);
        emptyView.setVisibility(8);
    }
}

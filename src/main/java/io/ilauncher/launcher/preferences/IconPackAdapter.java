/*
 * Backs the icon pack list: a header row, then one row per scanned pack or a single loading/empty
 * placeholder, then a trailing row. View types 0 and 1 mark the header and the trailing row, 2 an
 * icon pack and 3 the placeholder. Types 2 and 3 get their holders here, and every other type goes
 * to HeaderAdapter. The row count and types are read from the owning fragment's iconPacks and
 * iconPacksLoaded fields on every call.
 */
package io.ilauncher.launcher.preferences;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import iandroid.widget.preference.HeaderAdapter;
import iandroid.widget.preference.HeaderViewHolder;
import iandroid.widget.preference.PreferenceViewHolder;
import io.ilauncher.launcher2.R;

class IconPackAdapter extends HeaderAdapter {
    final IconPackFragment owner;

    IconPackAdapter(IconPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Routed through createPreferenceViewHolder so all custom types are handled in one place.
        return createPreferenceViewHolder(parent, viewType);
    }

    @Override
    public PreferenceViewHolder createPreferenceViewHolder(ViewGroup parent, int viewType) {
        PreferenceViewHolder holder;
        LayoutInflater layoutInflater;
        switch (viewType) {
            case 2:
                layoutInflater = LayoutInflater.from(parent.getContext());
                holder = new IconPackViewHolder(owner, layoutInflater.inflate(R.layout.preference_item_icon_pack, parent, false));
                break;
            case 3:
                layoutInflater = LayoutInflater.from(parent.getContext());
                holder = new LoadingViewHolder(owner, layoutInflater.inflate(R.layout.preference_item_loading, parent, false));
                break;
            default:
                holder = super.createPreferenceViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    protected HeaderViewHolder createHeaderViewHolder(View headerView) {
        return new IconPackHeaderViewHolder(headerView);
    }

    @Override
    public int getItemCount() {
        // header row, the items (or one placeholder row) and the trailing row
        int count = (showPlaceholder() ? 1 : owner.iconPacks.size()) + 1;
        return count + 1;
    }

    /**
     * True while the scan is still running and also after it finds nothing, so one placeholder
     * covers both loading and empty.
     */
    boolean showPlaceholder() {
        return !owner.iconPacksLoaded || owner.iconPacks.isEmpty();
    }

    @Override
    public int getItemViewType(int pos) {
        // Example with three packs loaded: the count is 5, position 0 gives 0, position 4 gives 1
        // and positions 1 to 3 give 2. Before loading, the count is 3 and position 1 gives 3.
        return pos == 0 ? 0 : pos == getItemCount() + -1 ? 1 : showPlaceholder() ? 3 : 2;
    }
}

/*
 * Header row of the icon pack list; bind ignores the adapter and position and sets the title to
 * the installed icon packs string.
 */
package io.ilauncher.launcher.preferences;

import android.view.View;

import iandroid.widget.preference.HeaderAdapter;
import iandroid.widget.preference.HeaderViewHolder;
import io.ilauncher.launcher2.R;

class IconPackHeaderViewHolder extends HeaderViewHolder {
    public IconPackHeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(HeaderAdapter adapter, int position) {
        titleView.setText(itemView.getResources().getString(R.string.installed_icon_packs));
    }
}

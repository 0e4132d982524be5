/*
 * Binds one icon pack row with the pack's name and description, and attaches a click listener
 * carrying that pack so a tap opens the install confirmation in the owning fragment.
 */
package io.ilauncher.launcher.preferences;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import iandroid.widget.preference.HeaderAdapter;
import iandroid.widget.preference.PreferenceViewHolder;
import io.ilauncher.launcher.theme.ThemeInfo;
import io.ilauncher.launcher2.R;

class IconPackViewHolder extends PreferenceViewHolder {
    /**
     * Gives bind access to the fragment's iconPacks list and lets the click listener reach
     * showConfirmDialog.
     */
    final IconPackFragment owner;
    public TextView description;
    public ImageView icon;
    public TextView title;

    public IconPackViewHolder(IconPackFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        description = (TextView) itemView.findViewById(R.id.description);
    }

    @Override
    public void bind(HeaderAdapter adapter, int position) {
        // position 0 is the header row
        ThemeInfo iconPack = owner.iconPacks.get(position - 1);
        title.setText(iconPack.getThemeName());
        description.setText(iconPack.getThemeInfo());
        rapid.decoder.e.a(itemView.getContext(), iconPack.getIconUri()).a(rapid.decoder.a.i.a(icon).c(Color.LTGRAY));
        // A new listener is attached on every bind because recycled rows change which pack they
        // show.
        itemView.setOnClickListener(new IconPackClickListener(this, iconPack));
    }
}

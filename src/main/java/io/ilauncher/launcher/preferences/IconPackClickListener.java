/*
 * Forwards a tap on an icon pack row to the owning fragment, which asks the user to confirm before
 * that pack is installed.
 */
package io.ilauncher.launcher.preferences;

import android.view.View;

import io.ilauncher.launcher.theme.ThemeInfo;

class IconPackClickListener implements View.OnClickListener {
    final IconPackViewHolder holder;
    final ThemeInfo iconPack;

    IconPackClickListener(IconPackViewHolder holder, ThemeInfo iconPack) {
        this.holder = holder;
        this.iconPack = iconPack;
    }

    @Override
    public void onClick(View view) {
        holder.owner.showConfirmDialog(iconPack);
    }
}

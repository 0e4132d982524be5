/*
 * Positive-button handler of the icon pack confirmation dialog; it hands the chosen pack to the
 * fragment's startInstall, which ignores it while another install is running.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

import io.ilauncher.launcher.theme.ThemeInfo;

class IconPackConfirmListener implements DialogInterface.OnClickListener {
    final IconPackFragment owner;
    final ThemeInfo iconPack;

    IconPackConfirmListener(IconPackFragment owner, ThemeInfo iconPack) {
        this.owner = owner;
        this.iconPack = iconPack;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.startInstall(iconPack);
    }
}

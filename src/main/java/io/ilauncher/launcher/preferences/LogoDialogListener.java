/*
 * Reacts to a choice in the logo dialog by reading the string resource id stored as the chosen
 * item's tag. change_logo opens the image picker through the fragment, remove_logo deletes the
 * logo from the shortcut store, and any other tag does nothing.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.util.TaggedText;
import io.ilauncher.launcher2.R;

class LogoDialogListener implements DialogInterface.OnClickListener {
   final PersonalizationFragment owner;
   final TaggedText[] items;
   final WallpaperController launcher;

   LogoDialogListener(PersonalizationFragment owner, TaggedText[] items, WallpaperController launcher) {
      this.owner = owner;
      this.items = items;
      this.launcher = launcher;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      switch ((Integer) this.items[which].getTag()) {
         case R.string.change_logo:
            this.owner.pickLogoImage();
            break;

         case R.string.remove_logo:
            this.launcher.getShortcutStore().deleteLogo();
            break;
      }
   }
}

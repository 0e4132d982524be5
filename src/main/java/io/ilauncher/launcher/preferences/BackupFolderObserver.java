/*
 * Watches the backup folder and turns file events into work posted to the main handler. Deleting
 * or moving out a file that sits directly in the folder removes its name from the list. Deleting
 * the folder itself only clears the views, and any other event clears and reloads the list.
 */
package io.ilauncher.launcher.preferences;

import android.os.FileObserver;

import iandroid.os.MainHandler;

import java.io.File;

class BackupFolderObserver extends FileObserver {
   final BackupFragment owner;

   BackupFolderObserver(BackupFragment owner, String path, int mask) {
      super(path, mask);
      this.owner = owner;
   }

   @Override
   public void onEvent(int event, String path) {
      switch (event) {
         case 64:   // MOVED_FROM
         case 512:  // DELETE
            // The event path is relative to the watched folder, so a null parent means a plain
            // file name; a path with a parent directory makes the event do nothing.
            if (path != null) {
               File file = new File(path);
               if (file.getParent() == null) {
                  if (path.endsWith(".zip")) {
                     // Strips ".zip" so the name matches the list entries, e.g. "home.zip" becomes
                     // "home"; a name without that suffix is posted unchanged.
                     path = path.substring(0, path.length() - ".zip".length());
                  }

                  MainHandler.getHandler().post(BackupFileAddedRunnable.create(this, path));
                  return;
               }
            }
            break;

         case 1024: // DELETE_SELF
            MainHandler.getHandler().post(ReloadRunnable.create(this.owner));
            break;

         case 2048: // MOVE_SELF
            MainHandler.getHandler().post(BackupFolderChangedRunnable.create(this));
            break;

         // Any other event in the mask reloads on the main thread, as the load touches the views.
         default:
            MainHandler.getHandler().post(BackupFolderChangedRunnable.create(this));
            break;
      }

   }

   final void onBackupFileAdded(String name) {
      this.owner.removeBackupFromList(name);
   }

   final void onBackupFolderChanged() {
      this.owner.clearBackupViews();
      this.owner.loadBackups();
   }
}

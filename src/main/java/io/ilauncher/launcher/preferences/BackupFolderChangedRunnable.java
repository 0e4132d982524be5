/*
 * Runs BackupFolderObserver.onBackupFolderChanged on the main thread, which clears the backup
 * views and loads the list again.
 */
package io.ilauncher.launcher.preferences;

final class BackupFolderChangedRunnable implements Runnable {
   private final BackupFolderObserver owner;

   private BackupFolderChangedRunnable(BackupFolderObserver owner) {
      this.owner = owner;
   }

   public static Runnable create(BackupFolderObserver owner) {
      return new BackupFolderChangedRunnable(owner);
   }

   @Override
    public void run() {
        this.owner.onBackupFolderChanged();
    }
}

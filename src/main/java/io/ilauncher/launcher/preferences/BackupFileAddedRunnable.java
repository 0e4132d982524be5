/*
 * Carries a backup name to the main thread and there calls BackupFolderObserver.onBackupFileAdded
 * with it, which removes that name from the fragment's list.
 */
package io.ilauncher.launcher.preferences;

final class BackupFileAddedRunnable implements Runnable {
   private final BackupFolderObserver owner;
   private final String backupName;

   private BackupFileAddedRunnable(BackupFolderObserver owner, String backupName) {
      this.owner = owner;
      this.backupName = backupName;
   }

   public static Runnable create(BackupFolderObserver owner, String backupName) {
      return new BackupFileAddedRunnable(owner, backupName);
   }

   @Override
    public void run() {
        this.owner.onBackupFileAdded(this.backupName);
    }
}

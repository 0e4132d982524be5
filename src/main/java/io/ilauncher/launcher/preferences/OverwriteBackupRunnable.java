/*
 * Defers overwriting one named backup until the user confirms. When run, it calls
 * BackupDialogListener.confirmOverwrite, which forwards to BackupFragment.overwriteBackup.
 */
package io.ilauncher.launcher.preferences;

final class OverwriteBackupRunnable implements Runnable {
   private final BackupDialogListener owner;
   private final String backupName;

   private OverwriteBackupRunnable(BackupDialogListener owner, String backupName) {
      this.owner = owner;
      this.backupName = backupName;
   }

   public static Runnable create(BackupDialogListener owner, String backupName) {
      return new OverwriteBackupRunnable(owner, backupName);
   }

   @Override
    public void run() {
        this.owner.confirmOverwrite(this.backupName);
    }
}

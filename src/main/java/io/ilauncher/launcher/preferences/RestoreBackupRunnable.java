/*
 * Defers restoring one named backup until the user confirms. When run, it calls
 * BackupDialogListener.confirmRestore, which forwards to BackupFragment.restoreBackup.
 */
package io.ilauncher.launcher.preferences;

final class RestoreBackupRunnable implements Runnable {
   private final BackupDialogListener owner;
   private final String backupName;

   private RestoreBackupRunnable(BackupDialogListener owner, String backupName) {
      this.owner = owner;
      this.backupName = backupName;
   }

   public static Runnable create(BackupDialogListener owner, String backupName) {
      return new RestoreBackupRunnable(owner, backupName);
   }

   @Override
    public void run() {
        this.owner.confirmRestore(this.backupName);
    }
}

/*
 * Defers deletion of one named backup until the user confirms. When run, it calls
 * BackupDialogListener.confirmDelete, which forwards to BackupFragment.deleteBackup.
 */
package io.ilauncher.launcher.preferences;

final class DeleteBackupRunnable implements Runnable {
   private final BackupDialogListener owner;
   private final String backupName;

   private DeleteBackupRunnable(BackupDialogListener owner, String backupName) {
      this.owner = owner;
      this.backupName = backupName;
   }

   public static Runnable create(BackupDialogListener owner, String backupName) {
      return new DeleteBackupRunnable(owner, backupName);
   }

   @Override
    public void run() {
        this.owner.confirmDelete(this.backupName);
    }
}

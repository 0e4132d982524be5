/*
 * Handles the action chosen for one backup in a dialog: index 0 restores it, 1 overwrites it and 2
 * deletes it, each after a confirmation raised through BackupFragment.confirmThenRun. The
 * confirmation gets a runnable that calls back into confirmRestore, confirmOverwrite or
 * confirmDelete. Those forward the name to the matching BackupFragment method.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;
import android.content.res.Resources;

import io.ilauncher.launcher2.R;

class BackupDialogListener implements DialogInterface.OnClickListener {
   final BackupFragment owner;
   final Resources resources;
   final String backupName;

   BackupDialogListener(BackupFragment owner, Resources resources, String backupName) {
      this.owner = owner;
      this.resources = resources;
      this.backupName = backupName;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // The choice dialog is closed before the confirmation appears; an index outside 0 to 2
      // closes it with no further action.
      dialog.dismiss();
      switch (which) {
         case 0:
            this.owner.confirmThenRun(this.resources.getString(
                    R.string.confirm_restore_backup, new Object[] { this.backupName }),
                    RestoreBackupRunnable.create(this, this.backupName));
            break;

         case 1:
            this.owner.confirmThenRun(this.resources.getString(
                    R.string.confirm_overwrite_backup, new Object[] { this.backupName }),
                    OverwriteBackupRunnable.create(this, this.backupName));
            break;

         case 2:
            this.owner.confirmThenRun(this.resources.getString(
                    R.string.confirm_delete_backup, new Object[] { this.backupName }),
                    DeleteBackupRunnable.create(this, this.backupName));
            break;
      }
   }

   final void confirmRestore(String name) {
      this.owner.restoreBackup(name);
   }

   final void confirmOverwrite(String name) {
      this.owner.overwriteBackup(name);
   }

   final void confirmDelete(String name) {
      this.owner.deleteBackup(name);
   }
}

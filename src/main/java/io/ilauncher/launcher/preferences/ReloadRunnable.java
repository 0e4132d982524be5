/*
 * Clears the fragment's backup views on the main thread; unlike BackupFolderChangedRunnable, it
 * does not load the list again.
 */
package io.ilauncher.launcher.preferences;

final class ReloadRunnable implements Runnable {
   private final BackupFragment owner;

   private ReloadRunnable(BackupFragment owner) {
      this.owner = owner;
   }

   public static Runnable create(BackupFragment owner) {
      return new ReloadRunnable(owner);
   }

   @Override
    public void run() {
        this.owner.clearBackupViews();
    }
}

/*
 * Builds the list of backup names off the main thread and hands it to BackupFragment.
 * doInBackground lists the .zip files of the backup folder, keeps those that pass the
 * BackupArchive check, and maps them to names without the extension. onPostExecute stores the
 * names in the fragment, refreshes its list if the view exists and then starts the folder watcher.
 */
package io.ilauncher.launcher.preferences;

import android.os.AsyncTask;

import io.ilauncher.launcher.backup.BackupArchive;

import java.io.File;
import java.util.Collections;

class BackupListLoader extends AsyncTask<Object, Object, String[]> {
   final BackupFragment owner;

   BackupListLoader(BackupFragment owner) {
      this.owner = owner;
   }

   @Override
   protected String[] doInBackground(Object... params) {
      return this.loadBackupFiles(params);
   }

   @Override
   protected void onPostExecute(String[] result) {
      this.onBackupsLoaded(result);
   }

   protected String[] loadBackupFiles(Object[] params) {
      File backupFolder = this.owner.backupDir;
      File[] backupFiles = null;
      if (backupFolder.isDirectory()) {
         backupFiles = backupFolder.listFiles(ZipFileFilter.getInstance());
      }

      // A missing folder or a failed listing yields an empty array, so the result is an empty name
      // list rather than null.
      backupFiles = backupFiles == null ? new File[0] : backupFiles;
      return (String[]) org.zalteno.Stream.ofArray(backupFiles)
            .filter(BackupFileFilter.create(this))
            .map(FileNameFunction.getInstance())
            .map(StripZipExtensionFunction.getInstance())
            .toArray(String.class);
   }

   static boolean acceptZipFile(File dir, String filename) {
      return filename.endsWith(".zip");
   }

   private boolean isValidBackup(File file) {
      // Once the task is cancelled, every remaining file is rejected, so the stream finishes with
      // a shorter list.
      if (this.isCancelled()) {
         return false;
      } else {
         BackupArchive archive = new BackupArchive(file);
         return archive.restoreShortcuts();
      }
   }

   static String stripZipExtension(String filename) {
      // Assumes the name ends with ".zip", which ZipFileFilter ensures upstream; "home.zip" gives
      // "home".
      return filename.substring(0, filename.length() - ".zip".length());
   }

   protected void onBackupsLoaded(String[] names) {
      // Clearing loader marks that no load is running; the old names are replaced, not merged.
      this.owner.loader = null;
      this.owner.reloadPending = true;
      this.owner.backupNames.clear();
      Collections.addAll(this.owner.backupNames, names);
      if (this.owner.getView() != null) {
         // 8 is View.GONE, which hides the loading indicator; with no view, only the stored names
         // change.
         this.owner.loadingContainer.setVisibility(8);
         this.owner.refreshBackupList();
      }

      this.owner.startWatchingBackups();
   }

   static boolean acceptBackupFile(BackupListLoader loader, File file) {
      return loader.isValidBackup(file);
   }
}

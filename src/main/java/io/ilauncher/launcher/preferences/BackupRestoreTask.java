/*
 * Restores the launcher from one backup archive under a blocking progress dialog. The constructor
 * resolves the file and shows the dialog, and doInBackground runs BackupArchive.backup and returns
 * any Throwable it caught. onPostExecute dismisses the dialog, then either shows a failure toast
 * or restarts the launcher and finishes the settings activity.
 */
package io.ilauncher.launcher.preferences;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.backup.BackupArchive;
import io.ilauncher.launcher2.R;

import java.io.File;

class BackupRestoreTask extends AsyncTask {
   final BackupFragment owner;
   private Context context;
   private File backupFile;
   private ProgressDialog dialog;

   @Override
   protected Object doInBackground(Object[] params) {
      return this.restoreInBackground(params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.onRestoreFinished((Throwable) result);
   }

   /**
    * Must be built while the fragment is attached, since it reads getActivity() and shows the
    * dialog at once.
    */
   public BackupRestoreTask(BackupFragment owner, String backupName) {
      this.owner = owner;
      FragmentActivity activity = owner.getActivity();
      String filename = backupName;
      // Accepts the name with or without the extension: "home" and "home.zip" both resolve to
      // home.zip in backupDir.
      if(!backupName.endsWith(".zip")) {
         filename = backupName + ".zip";
      }

      Context context = activity.getApplicationContext();
      this.context = context;
      this.backupFile = new File(owner.backupDir, filename);
      // The dialog is indeterminate and not cancelable, so the user waits for onRestoreFinished.
      this.dialog = ProgressDialog.show(activity, null, activity.getString(R.string.restoring_backup), true, false);
   }

   protected Throwable restoreInBackground(Object[] params) {
      BackupArchive archive = new BackupArchive(this.backupFile);

      Throwable error;
      try {
         archive.backup(this.context);
         error = null;
      } catch (Throwable e) {
         error = e;
      }

      return error;
   }

   protected void onRestoreFinished(Throwable throwable) {
      this.dialog.dismiss();
      if(throwable != null) {
         // Uses the application context saved at construction rather than the fragment's activity;
         // 0 is Toast.LENGTH_SHORT.
         Toast.makeText(this.context, this.context.getString(R.string.restore_backup_failed), 0).show();
      } else {
         LauncherActivity act = App.getActivity();
         if(act != null) {
            act.restartLauncher();
         }

         // The fragment may be detached by now, so a null activity is skipped.
         FragmentActivity activity = this.owner.getActivity();
         if(activity != null) {
            activity.finish();
         }
      }
   }
}

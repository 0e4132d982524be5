/*
 * Dialog button listener that runs its stored runnable for whichever button index it receives.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

class RunnableClickListener implements DialogInterface.OnClickListener {
   final BackupFragment owner;
   final Runnable runnable;

   RunnableClickListener(BackupFragment owner, Runnable runnable) {
      this.owner = owner;
      this.runnable = runnable;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.runnable.run();
   }
}

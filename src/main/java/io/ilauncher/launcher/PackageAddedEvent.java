package io.ilauncher.launcher;

import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Adds an item for each launcher activity of the package; addActivity skips components that
 * already have one.
 */
public class PackageAddedEvent extends PackageEvent {
   public PackageAddedEvent(String name) {
      super(name);
   }

   @Override
   public void execute() {
      LauncherActivity activity = App.getActivity();
      if (activity != null) {
         Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(this.name);
         for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, 0)) {
            PackageEventReceiver.addActivity(activity, resolveInfo);
         }
      }
   }
}

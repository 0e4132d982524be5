/*
 * Handles an updated package: for each launcher activity it now exposes, a fresh item is built,
 * and when the model already holds an item for that class, the icon and title caches are refreshed
 * and the fresh item is queued and applied as its replacement. Activities without an existing item
 * are not added here.
 */
package io.ilauncher.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import io.ilauncher.launcher.drag.DragAnimationFactory;
import io.ilauncher.launcher.model.LauncherItem;

class PackageReplacedEvent extends PackageEvent {
   public PackageReplacedEvent(String name) {
      super(name);
   }

   @Override
   public void execute() {
      LauncherActivity activity = App.getActivity();
      if (activity != null) {
         PackageManager packageManager = activity.getPackageManager();
         WallpaperController model = activity.getLauncherModel();
         LauncherLayout settings = model.getSettings();
         Intent intent = new Intent("android.intent.action.MAIN");
         intent.setPackage(this.name);
         intent.addCategory("android.intent.category.LAUNCHER");

         for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            // Building the new item before the lookup means its label, icon and versionCode come
            // from the updated package.
            LauncherItem replacement = activity.createAppItem(resolveInfo, packageManager, true);
            if (model.isEditing()) {
               replacement.setState(DragAnimationFactory.create(settings));
            }

            String klass = replacement.getComponentClass();
            LauncherItem item = activity.createItemObservable(true).findOrElse(ComponentMatchPredicate.of(this, klass), null);
            if (item != null) {
               LauncherDatabase db = LauncherDatabase.getInstance();
               db.cacheAppIcon(this.name, klass, replacement.getIcon(), replacement.versionCode);
               db.updateAppTitle(this.name, klass, replacement.getLabel(), replacement.versionCode);
               activity.addPendingReplacement(item, replacement);
               // Each replacement is queued and applied inside the loop, one component at a time.
               activity.applyPendingChanges();
            }
         }

         activity.scheduleDelayed(5000);
      }

   }

   /**
    * Matches items of this event's package against the given class.
    */
   final boolean hasComponent(String className, LauncherItem item) {
      return item.matchesComponent(this.name, className);
   }
}

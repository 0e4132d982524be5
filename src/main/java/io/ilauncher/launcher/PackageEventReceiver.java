/*
 * Turns package broadcasts into PackageEvent objects and runs them against the current launcher
 * activity, queueing them while that activity is busy until flushPending runs them in arrival
 * order. Added, removed, replaced and changed actions are handled; a change becomes per-component
 * enable or disable events, or a whole-package add or remove. Static helpers create a home-screen
 * item for one launcher activity and decide whether a component or package is enabled.
 */
package io.ilauncher.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import io.ilauncher.launcher.drag.DragAnimationFactory;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.db.ApplicationTable;

import java.util.ArrayList;
import java.util.Iterator;

public class PackageEventReceiver extends BroadcastReceiver {
   /**
    * Events received while the activity is busy; flushPending executes them in insertion order and
    * then empties the list.
    */
   private ArrayList<PackageEvent> pendingEvents = new ArrayList<>();

   /**
    * Only activities that resolve for MAIN with the LAUNCHER category in this package are
    * considered, and only one whose name equals className is added; if none matches, nothing
    * changes.
    */
   static void addActivityByName(LauncherActivity activity, String name, String className) {
      PackageManager packageManager = activity.getPackageManager();
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.addCategory("android.intent.category.LAUNCHER");
      intent.setPackage(name);

      for (ResolveInfo resolve : packageManager.queryIntentActivities(intent, 0)) {
         if (className.equals(resolve.activityInfo.name)) {
            addActivity(activity, resolve);
         }
      }

   }

   static void addActivity(LauncherActivity activity, ResolveInfo resolveInfo) {
      String cpackage = resolveInfo.activityInfo.packageName;
      String klass = resolveInfo.activityInfo.name;
      // Skipped when either name is missing, when the application table reports an unplaced item
      // for the component, or when the model already holds a matching item, so a repeated enable
      // does not create a duplicate.
      if (cpackage != null && klass != null && !ApplicationTable.hasUnplacedItem(cpackage, klass)) {
         if (!activity.createItemObservable(true).anyMatch(PackageMatchPredicate.of(cpackage, klass))) {
            PackageManager packageManager = activity.getPackageManager();
            WallpaperController model = activity.getLauncherModel();
            LauncherLayout settings = model.getSettings();
            LauncherDatabase db = LauncherDatabase.getInstance();
            LauncherItem item = activity.createAppItem(resolveInfo, packageManager, true);
            if (model.isEditing()) {
               item.setState(DragAnimationFactory.create(settings));
            }

            db.markItemAlive(item);
            model.addItem(item, true);
            // Icon and title are cached under the item's versionCode after the item has been added
            // to the model.
            db.cacheAppIcon(cpackage, klass, item.getIcon(), item.versionCode);
            db.updateAppTitle(cpackage, klass, item.getLabel(), item.versionCode);
         }

      }
   }

   static boolean matchesComponent(String name, String className, LauncherItem item) {
      return item.matchesComponent(name, className);
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // Broadcasts arriving while no activity exists are dropped, not queued.
      if (App.getActivity() != null) {
         this.handlePackageIntent(intent);
      }
   }

   /**
    * A null event or a missing activity drops the event. Otherwise it is queued while the activity
    * is busy, or executed at once and followed by a home tracking refresh unless the model is
    * editing.
    */
   public void dispatch(PackageEvent event) {
      if (event != null) {
         LauncherActivity activity = App.getActivity();
         if (activity != null) {
            if (activity.isBusy()) {
               this.pendingEvents.add(event);
            } else {
               event.execute();
               if (!activity.getLauncherModel().isEditing()) {
                  activity.refreshHomeTracking();
               }

            }
         }
      }
   }

   private void handlePackageIntent(Intent intent) {
      Uri uri = intent.getData();
      // For package: URIs the scheme-specific part is the package name, so package:com.example.app
      // yields com.example.app.
      String pkg = uri.getSchemeSpecificPart();
      if (pkg != null) {
         // Each action string maps to a small code for the second switch; an unknown action gets
         // -1, which matches no case and is ignored.
         byte action;
         switch (intent.getAction()) {
            case "android.intent.action.PACKAGE_ADDED":
               action = 1;
               break;
            case "android.intent.action.PACKAGE_REMOVED":
               action = 0;
               break;
            case "android.intent.action.PACKAGE_CHANGED":
               action = 3;
               break;
            case "android.intent.action.PACKAGE_REPLACED":
               action = 2;
               break;
            default:
               action = -1;
         }

         // During an app update the platform also sends removed and added broadcasts flagged as
         // replacing; skipping them lets the replaced event, dispatched regardless of the flag,
         // handle the update once.
         boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
         switch (action) {
            case 0:
               if (!replacing) {
                  this.dispatch(new PackageRemovedEvent(pkg));
               }
               break;
            case 1:
               if (!replacing) {
                  this.dispatch(new PackageAddedEvent(pkg));
               }
               break;
            case 2:
               this.dispatch(new PackageReplacedEvent(pkg));
               break;
            case 3:
               this.handleComponentChanged(pkg, intent);
         }
      }

   }

   /**
    * Reads the platform's enabled-setting constants: 0 is default, where the manifest flag
    * decides, taken from componentInfo or looked up as activity info when null; 1 is enabled; 2, 3
    * and 4 are the disabled variants. An IllegalArgumentException from the lookup yields false,
    * while a missing activity info or an unexpected setting throws IllegalStateException.
    */
   public static boolean isComponentEnabled(PackageManager manager, ComponentInfo componentInfo, String name, String className) {
      ComponentName componentName = new ComponentName(name, className);

      int enabled;
      try {
         enabled = manager.getComponentEnabledSetting(componentName);
      } catch (IllegalArgumentException e) {
         return false;
      }

      switch (enabled) {
         case 0:
            try {
               ComponentInfo info = componentInfo;
               if (componentInfo == null) {
                  info = manager.getActivityInfo(componentName, 0);
               }

               return info.enabled;
            } catch (PackageManager.NameNotFoundException e) {
               throw new IllegalStateException();
            }
         case 1:
            return true;
         case 2:
         case 3:
         case 4:
            return false;
         default:
            throw new IllegalStateException();
      }
   }

   /**
    * Answers for the first launcher activity the package resolves to only; a package with no
    * launcher activity counts as disabled.
    */
   public static boolean isPackageEnabled(PackageManager manager, String name) {
      Intent intent = new Intent("android.intent.action.MAIN");
      intent.setPackage(name);
      intent.addCategory("android.intent.category.LAUNCHER");

      for (ResolveInfo resolveInfo : manager.queryIntentActivities(intent, 0)) {
         ActivityInfo activityInfo = resolveInfo.activityInfo;
         return isComponentEnabled(manager, activityInfo, name, activityInfo.name);
      }

      return false;
   }

   private void handleComponentChanged(String name, Intent intent) {
      LauncherActivity activity = App.getActivity();
      if (activity != null) {
         PackageManager packageManager = activity.getPackageManager();
         String[] changedNames = intent.getStringArrayExtra("android.intent.extra.changed_component_name_list");
         // No list, or a list naming only the package itself, means the whole package changed and
         // becomes an added or removed event; ["com.x"] for package com.x takes that path, while
         // ["com.x.Main"] yields one component event.
         if (changedNames != null && (changedNames.length != 1 || !name.equals(changedNames[0]))) {
            for (String className : changedNames) {
               try {
                  if (isComponentEnabled(packageManager, null, name, className)) {
                     this.dispatch(new ComponentEnabledEvent(name, className));
                  } else {
                     this.dispatch(new ComponentDisabledEvent(name, className));
                  }
               } catch (IllegalStateException ignored) {
                  continue;
               }
            }
         } else {
            // Any failure while checking the package is swallowed, so no event is dispatched for
            // it.
            try {
               if (isPackageEnabled(packageManager, name)) {
                  this.dispatch(new PackageAddedEvent(name));
               } else {
                  this.dispatch(new PackageRemovedEvent(name));
               }
            } catch (Exception ignored) {
            }
         }
      }

   }

   /**
    * Runs queued events without checking busy state or editing mode and without the tracking
    * refresh that dispatch performs.
    */
   public void flushPending() {
      Iterator iterator = this.pendingEvents.iterator();
      while (iterator.hasNext()) {
         ((PackageEvent) iterator.next()).execute();
      }
      this.pendingEvents.clear();
   }
}

package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.b_2;

/**
 * Binds the activity so each item passed to a goes to PackageChangeReceiver.markUnavailable.
 */
final class ActivityItemAcceptor implements b_2 {
   private final LauncherActivity activity;

   private ActivityItemAcceptor(LauncherActivity activity) {
      this.activity = activity;
   }

   public static b_2 of(LauncherActivity activity) {
      return new ActivityItemAcceptor(activity);
   }

   @Override
   public void a(Object item) {
      // Items must be LauncherItem, or the cast throws ClassCastException.
      PackageChangeReceiver.markUnavailable(this.activity, (LauncherItem)item);
   }
}

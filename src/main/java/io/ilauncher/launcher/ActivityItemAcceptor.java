/*
 * Adapts one launcher activity into a Consumer: each accepted item is cast to LauncherItem and
 * passed, with that activity, to PackageChangeReceiver.markUnavailable.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Consumer;

final class ActivityItemAcceptor implements Consumer {
   private final LauncherActivity activity;

   private ActivityItemAcceptor(LauncherActivity activity) {
      this.activity = activity;
   }

   public static Consumer of(LauncherActivity activity) {
      return new ActivityItemAcceptor(activity);
   }

   @Override
   public void accept(Object item) {
      PackageChangeReceiver.markUnavailable(this.activity, (LauncherItem)item);
   }
}

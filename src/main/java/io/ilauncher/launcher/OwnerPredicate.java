/*
 * Predicate that keeps launcher items the captured PackageChangeReceiver reports as available;
 * each tested object is cast to LauncherItem, so any other type throws ClassCastException.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Predicate;

final class OwnerPredicate implements Predicate {
   private final PackageChangeReceiver owner;

   private OwnerPredicate(PackageChangeReceiver owner) {
      this.owner = owner;
   }

   public static Predicate of(PackageChangeReceiver owner) {
      return new OwnerPredicate(owner);
   }

   @Override
   public boolean test(Object item) {
      return this.owner.isAvailableItem((LauncherItem)item);
   }
}

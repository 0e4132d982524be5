package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.f;

/**
 * Tests each item with the owner's isAvailableItem.
 */
final class OwnerPredicate implements f {
   private final PackageChangeReceiver owner;

   private OwnerPredicate(PackageChangeReceiver owner) {
      this.owner = owner;
   }

   public static f of(PackageChangeReceiver owner) {
      return new OwnerPredicate(owner);
   }

   @Override
   public boolean a(Object item) {
      return this.owner.isAvailableItem((LauncherItem)item);
   }
}

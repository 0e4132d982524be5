package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.f;

/**
 * Matches items of the event's package with this class.
 */
final class ComponentMatchPredicate2 implements f {
   private final PackageReplacedEvent owner;
   private final String className;

   private ComponentMatchPredicate2(PackageReplacedEvent owner, String className) {
      this.owner = owner;
      this.className = className;
   }

   public static f of(PackageReplacedEvent owner, String className) {
      return new ComponentMatchPredicate2(owner, className);
   }

   @Override
   public boolean a(Object item) {
      return this.owner.hasComponent(this.className, (LauncherItem)item);
   }
}

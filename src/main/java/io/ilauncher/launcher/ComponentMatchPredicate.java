/*
 * Predicate bound to a PackageReplacedEvent and a class name; each test asks the event whether the
 * given launcher item holds that component, so the event's hasComponent rule decides what matches.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Predicate;

final class ComponentMatchPredicate implements Predicate {
   private final PackageReplacedEvent owner;
   private final String className;

   private ComponentMatchPredicate(PackageReplacedEvent owner, String className) {
      this.owner = owner;
      this.className = className;
   }

   public static Predicate of(PackageReplacedEvent owner, String className) {
      return new ComponentMatchPredicate(owner, className);
   }

   @Override
   public boolean test(Object item) {
      return this.owner.hasComponent(this.className, (LauncherItem)item);
   }
}

/*
 * Predicate matching launcher items of one package and class by delegating to
 * PackageEventReceiver.matchesComponent; addActivity uses it with anyMatch to avoid adding an item
 * the model already has.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.zalteno.function.Predicate;

final class PackageMatchPredicate implements Predicate {
   private final String packageName;
   private final String className;

   private PackageMatchPredicate(String packageName, String className) {
      this.packageName = packageName;
      this.className = className;
   }

   public static Predicate of(String packageName, String className) {
      return new PackageMatchPredicate(packageName, className);
   }

   @Override
   public boolean test(Object item) {
      return PackageEventReceiver.matchesComponent(this.packageName, this.className, (LauncherItem) item);
   }
}

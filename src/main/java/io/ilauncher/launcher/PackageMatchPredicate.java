package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import org.b.a.f;

/**
 * Matches items that belong to this package and class.
 */
final class PackageMatchPredicate implements f {
   private final String packageName;
   private final String className;

   private PackageMatchPredicate(String packageName, String className) {
      this.packageName = packageName;
      this.className = className;
   }

   public static f of(String packageName, String className) {
      return new PackageMatchPredicate(packageName, className);
   }

   @Override
   public boolean a(Object item) {
      return PackageChangeReceiver2.matchesComponent(this.packageName, this.className, (LauncherItem) item);
   }
}

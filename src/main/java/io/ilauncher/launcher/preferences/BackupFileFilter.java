/*
 * Adapts BackupListLoader's validity check to a Predicate so the loader's stream can filter files
 * with it; it is called on the loader's background thread.
 */
package io.ilauncher.launcher.preferences;

import java.io.File;

import org.zalteno.function.Predicate;

final class BackupFileFilter implements Predicate {
   private final BackupListLoader loader;

   private BackupFileFilter(BackupListLoader loader) {
      this.loader = loader;
   }

   public static Predicate create(BackupListLoader loader) {
      return new BackupFileFilter(loader);
   }

   @Override
   public boolean test(Object file) {
      return BackupListLoader.acceptBackupFile(this.loader, (File) file);
   }
}

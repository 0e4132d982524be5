package io.ilauncher.launcher.preferences;

import java.io.File;

import org.b.a.f;

/**
 * Keeps only files that BackupListLoader accepts as backups. After cancel it rejects every file.
 */
final class BackupFileFilter implements f {
   private final BackupListLoader loader;

   private BackupFileFilter(BackupListLoader loader) {
      this.loader = loader;
   }

   public static f create(BackupListLoader loader) {
      return new BackupFileFilter(loader);
   }

   @Override
   public boolean a(Object file) {
      return BackupListLoader.acceptBackupFile(this.loader, (File) file);
   }
}

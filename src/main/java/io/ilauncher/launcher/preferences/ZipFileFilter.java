/*
 * Accepts directory entries whose name ends in ".zip", ignoring the directory. The check is
 * case-sensitive, so "home.ZIP" is rejected.
 */
package io.ilauncher.launcher.preferences;

import java.io.File;
import java.io.FilenameFilter;

final class ZipFileFilter implements FilenameFilter {
   private static final ZipFileFilter INSTANCE = new ZipFileFilter();

   private ZipFileFilter() {
   }

   public static FilenameFilter getInstance() {
      return INSTANCE;
   }

   @Override
    public boolean accept(File dir, String filename) {
        return BackupListLoader.acceptZipFile(dir, filename);
    }
}

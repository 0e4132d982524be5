package io.ilauncher.launcher.preferences;

import org.b.a.c;

/**
 * Turns a backup file name into its listed name, e.g. "home.zip" becomes "home".
 */
final class StripZipExtensionFunction implements c {
   private static final StripZipExtensionFunction INSTANCE = new StripZipExtensionFunction();

   private StripZipExtensionFunction() {
   }

   public static c getInstance() {
      return INSTANCE;
   }

   @Override
   public Object a(Object filename) {
      return BackupListLoader.stripZipExtension((String) filename);
   }
}

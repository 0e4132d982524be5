/*
 * Stateless singleton that applies BackupListLoader.stripZipExtension to a file name, turning
 * "home.zip" into "home" as the last step of the name stream.
 */
package io.ilauncher.launcher.preferences;

import org.zalteno.function.Function;

final class StripZipExtensionFunction implements Function {
   private static final StripZipExtensionFunction INSTANCE = new StripZipExtensionFunction();

   private StripZipExtensionFunction() {
   }

   public static Function getInstance() {
      return INSTANCE;
   }

   @Override
   public Object apply(Object filename) {
      return BackupListLoader.stripZipExtension((String) filename);
   }
}

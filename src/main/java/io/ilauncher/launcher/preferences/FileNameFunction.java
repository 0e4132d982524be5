/*
 * Stateless singleton that maps a File to its last path segment, e.g. dir/home.zip to home.zip,
 * for the backup name stream.
 */
package io.ilauncher.launcher.preferences;

import java.io.File;

import org.zalteno.function.Function;

final class FileNameFunction implements Function {
   private static final FileNameFunction INSTANCE = new FileNameFunction();

   private FileNameFunction() {
   }

   public static Function getInstance() {
      return INSTANCE;
   }

   @Override
   public Object apply(Object file) {
      return ((File) file).getName();
   }
}

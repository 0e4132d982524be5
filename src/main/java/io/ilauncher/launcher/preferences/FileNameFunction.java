package io.ilauncher.launcher.preferences;

import java.io.File;

import org.b.a.c;

/**
 * Maps a File to its bare name, without the folder path.
 */
final class FileNameFunction implements c {
   private static final FileNameFunction INSTANCE = new FileNameFunction();

   private FileNameFunction() {
   }

   public static c getInstance() {
      return INSTANCE;
   }

   @Override
   public Object a(Object file) {
      return ((File) file).getName();
   }
}

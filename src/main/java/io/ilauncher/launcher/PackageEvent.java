/*
 * Base for package broadcasts turned into objects: name holds the package name, and execute
 * applies the change once dispatched.
 */
package io.ilauncher.launcher;

public abstract class PackageEvent {
   protected final String name;

   public PackageEvent(String name) {
      this.name = name;
   }

   public abstract void execute();
}

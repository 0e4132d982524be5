/*
 * Package event narrowed to a single component: className pairs with the inherited package name.
 */
package io.ilauncher.launcher;

public abstract class ComponentEvent extends PackageEvent {
   protected final String className;

   public ComponentEvent(String packageName, String className) {
      super(packageName);
      this.className = className;
   }
}

/*
 * Handles one enabled activity component by having PackageEventReceiver add a launcher item for
 * that package and class, provided a current activity exists.
 */
package io.ilauncher.launcher;

public class ComponentEnabledEvent extends ComponentEvent {
   public ComponentEnabledEvent(String packageName, String className) {
      super(packageName, className);
   }

   @Override
   public void execute() {
      LauncherActivity activity = App.getActivity();
      if (activity != null) {
         PackageEventReceiver.addActivityByName(activity, this.name, this.className);
      }

   }
}

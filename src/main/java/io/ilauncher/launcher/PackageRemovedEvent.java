/*
 * Handles an uninstalled package by visiting the launcher model's items with a RemovedItemFilter,
 * which animates visible icons and marks the others pending.
 */
package io.ilauncher.launcher;

class PackageRemovedEvent extends PackageEvent {
   public PackageRemovedEvent(String name) {
      super(name);
   }

   @Override
   public void execute() {
      LauncherActivity activity = App.getActivity();
      if (activity != null) {
         activity.getLauncherModel().visitItems(true, new RemovedItemFilter(this, activity));
      }
   }
}

/*
 * Handles one disabled activity component by walking the launcher model's items with a
 * DisabledItemFilter, which flags matching items as pending; without a current activity nothing
 * happens.
 */
package io.ilauncher.launcher;

class ComponentDisabledEvent extends ComponentEvent {
   public ComponentDisabledEvent(String name, String className) {
      super(name, className);
   }

   @Override
   public void execute() {
      LauncherActivity activity = App.getActivity();
      if (activity == null) {
         return;
      }

      activity.getLauncherModel().visitItems(true, new DisabledItemFilter(this));
   }
}

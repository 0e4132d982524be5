/*
 * Item visitor for a ComponentDisabledEvent: an item whose package and class both equal the
 * event's is marked pending in its holder and answered with true, and every other item gets false.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

class DisabledItemFilter implements ItemVisitor {
   final ComponentDisabledEvent event;

   DisabledItemFilter(ComponentDisabledEvent event) {
      this.event = event;
   }

   @Override
   public boolean accept(LauncherItem item, ItemHolder holder) {
      if (this.event.name.equals(item.getComponentPackage()) && this.event.className.equals(item.getComponentClass())) {
         holder.pending = true;
         return true;
      } else {
         return false;
      }
   }
}

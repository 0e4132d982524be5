/*
 * Visitor for a removed package's items: an item on the active page or the dock bar of an activity
 * that is not stopped gets an AnimatingIcon plus a relayout and redraw of its page, so the removal
 * is shown. Any other item, on another page or while the activity is stopped, is only marked
 * pending.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.AnimatingIcon;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

class RemovedItemFilter implements ItemVisitor {
   final PackageRemovedEvent event;
   final LauncherActivity activity;

   RemovedItemFilter(PackageRemovedEvent event, LauncherActivity activity) {
      this.event = event;
      this.activity = activity;
   }

   @Override
   public boolean accept(LauncherItem item, ItemHolder holder) {
      if (this.event.name.equals(item.getComponentPackage())) {
         PageView pagingPage = holder.getPagingPage();
         if (!this.activity.isStopped() && pagingPage != null && (pagingPage == this.activity.getActivePage() || pagingPage == this.activity.getDockBar())) {
            item.setAnimation(new AnimatingIcon());
            pagingPage.requestRelayout();
            pagingPage.invalidate();
         } else {
            holder.pending = true;
         }
      }

      // Returns false for every item, matching or not, unlike DisabledItemFilter.
      return false;
   }
}

/*
 * Consumer that restores launcher items: each accepted item is cast to LauncherItem and passed,
 * with the captured model, DAO, activity and target set, to PackageChangeReceiver.restoreItem.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.db.ApplicationDao;
import io.ilauncher.launcher.model.LauncherItem;

import java.util.HashSet;

import org.zalteno.function.Consumer;

final class ItemConsumer implements Consumer {
   private final WallpaperController state;
   private final ApplicationDao filter;
   private final LauncherActivity activity;
   /**
    * The same set instance goes to every call, so whatever restoreItem records in it is shared
    * across all items this consumer accepts.
    */
   private final HashSet targets;

   private ItemConsumer(WallpaperController state, ApplicationDao filter, LauncherActivity activity, HashSet targets) {
      this.state = state;
      this.filter = filter;
      this.activity = activity;
      this.targets = targets;
   }

   public static Consumer of(WallpaperController state, ApplicationDao filter, LauncherActivity activity, HashSet targets) {
      return new ItemConsumer(state, filter, activity, targets);
   }

   @Override
   public void accept(Object item) {
      PackageChangeReceiver.restoreItem(this.state, this.filter, this.activity, this.targets, (LauncherItem)item);
   }
}

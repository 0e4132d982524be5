package io.ilauncher.launcher.preferences;

import org.zalteno.function.IntPredicate;

/**
 * Ties one preference key to the fragment. Each check for a type is answered by
 * BackupFragment.isViewTextAt.
 */
final class PreferenceFilter implements IntPredicate {
   private final BackupFragment owner;
   private final String key;

   private PreferenceFilter(BackupFragment owner, String key) {
      this.owner = owner;
      this.key = key;
   }

   public static IntPredicate create(BackupFragment owner, String key) {
      return new PreferenceFilter(owner, key);
   }

   @Override
   public boolean test(int prefType) {
      return this.owner.isViewTextAt(this.key, prefType);
   }
}

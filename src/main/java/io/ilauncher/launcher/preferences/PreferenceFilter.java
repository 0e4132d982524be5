package io.ilauncher.launcher.preferences;

import org.b.a.e;

/**
 * Ties one preference key to the fragment. Each check for a type is answered by
 * BackupFragment.isPreferenceAllowed.
 */
final class PreferenceFilter implements e {
   private final BackupFragment owner;
   private final String key;

   private PreferenceFilter(BackupFragment owner, String key) {
      this.owner = owner;
      this.key = key;
   }

   public static e create(BackupFragment owner, String key) {
      return new PreferenceFilter(owner, key);
   }

   @Override
   public boolean a(int prefType) {
      return this.owner.isPreferenceAllowed(this.key, prefType);
   }
}

/*
 * Gson type token for List<LauncherItem>, read from section 1 by restoreItems.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class IntentListType extends TypeToken<List<LauncherItem>> {
  final BackupStore owner;

  IntentListType(BackupStore owner) {
    this.owner = owner;
  }
}

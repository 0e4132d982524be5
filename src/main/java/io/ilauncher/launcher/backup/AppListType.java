/*
 * Gson type token for List<BackupShortcut>, read from section 0 by restoreApps.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppListType extends TypeToken<List<BackupShortcut>> {
  final BackupStore owner;

  AppListType(BackupStore owner) {
    this.owner = owner;
  }
}

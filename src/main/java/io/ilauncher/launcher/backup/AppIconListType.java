/*
 * Gson type token for List<BackupShortcut>, used when writeApps writes section 0.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppIconListType extends TypeToken<List<BackupShortcut>> {
  final BackupStore owner;

  AppIconListType(BackupStore owner) {
    this.owner = owner;
  }
}

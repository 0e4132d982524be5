package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<BackupShortcut> so Gson knows the element type when reading section 0.
 */
class AppListType extends TypeToken<List<BackupShortcut>> {
  final BackupTask2 owner;

  AppListType(BackupTask2 owner) {
    this.owner = owner;
  }
}

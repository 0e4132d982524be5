package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<BackupShortcut> so Gson knows the element type when writing section 0.
 */
class AppIconListType extends TypeToken<List<BackupShortcut>> {
  final BackupTask2 owner;

  AppIconListType(BackupTask2 owner) {
    this.owner = owner;
  }
}

package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<LauncherItem> so Gson knows the element type when reading section 1.
 */
class IntentListType extends TypeToken<List<LauncherItem>> {
  final BackupTask2 owner;

  IntentListType(BackupTask2 owner) {
    this.owner = owner;
  }
}

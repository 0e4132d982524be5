/*
 * Gson type token for List<LauncherItem>, used when writeItems writes section 1.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class IntentCursorListType extends TypeToken<List<LauncherItem>> {
  final BackupStore owner;

  IntentCursorListType(BackupStore owner) {
    this.owner = owner;
  }
}

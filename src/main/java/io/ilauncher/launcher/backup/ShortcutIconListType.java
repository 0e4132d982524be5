/*
 * Gson type token for List<BackupApp>, used when writeShortcuts writes section 4.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShortcutIconListType extends TypeToken<List<BackupApp>> {
  final BackupStore owner;

  ShortcutIconListType(BackupStore owner) {
    this.owner = owner;
  }
}

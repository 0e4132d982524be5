/*
 * Gson type token for List<BackupApp>, read from section 4 by restoreShortcuts.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ShortcutListType extends TypeToken<List<BackupApp>> {
  final BackupStore owner;

  ShortcutListType(BackupStore owner) {
    this.owner = owner;
  }
}

/*
 * Gson type token for List<BackupFolder>, read from section 2 by restoreFolders.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FolderListType extends TypeToken<List<BackupFolder>> {
  final BackupStore owner;

  FolderListType(BackupStore owner) {
    this.owner = owner;
  }
}

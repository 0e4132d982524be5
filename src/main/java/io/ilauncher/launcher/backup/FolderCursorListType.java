/*
 * Gson type token for List<BackupFolder>, used when writeFolders writes section 2.
 */
package io.ilauncher.launcher.backup;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FolderCursorListType extends TypeToken<List<BackupFolder>> {
  final BackupStore owner;

  FolderCursorListType(BackupStore owner) {
    this.owner = owner;
  }
}

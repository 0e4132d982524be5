/*
 * Restore callback for one shortcut item. It turns the supplied icon stream into PNG bytes through
 * encodeIcon and stores them with ShortcutDao.updateIcon on the row just inserted.
 */
package io.ilauncher.launcher.backup;

import android.content.Context;

import io.ilauncher.launcher.db.ShortcutDao;

import org.zalteno.function.Consumer;

import java.io.InputStream;

class ItemIconCallback implements Consumer<InputStream> {
  final BackupStore owner;
  final Context context;
  final LauncherItem item;
  final long id;
  final ShortcutDao writer;

  ItemIconCallback(BackupStore owner, Context context, LauncherItem item, long id, ShortcutDao writer) {
    this.owner = owner;
    this.context = context;
    this.item = item;
    this.id = id;
    this.writer = writer;
  }

  @Override
  public void accept(InputStream in) {
    if (in != null) {
      // The boxed id matches the Long argument that writeItems hashed with.
      byte[] blob = owner.encodeIcon(context, in, item.iconHash, id);
      writer.updateIcon(id, blob);
    }
  }
}

/*
 * Restore callback for one application row. It has BackupStore.encodeIcon choose between the
 * stored pixels and a decorated version of the supplied icon stream, then replaces that row's icon
 * through ApplicationDao.
 */
package io.ilauncher.launcher.backup;

import android.content.Context;

import io.ilauncher.launcher.db.ApplicationDao;

import org.zalteno.function.Consumer;

import java.io.InputStream;

class AppIconCallback implements Consumer<InputStream> {
  final BackupStore owner;
  final Context context;
  final BackupShortcut app;
  final String packageName;
  final String className;
  final ApplicationDao writer;

  AppIconCallback(BackupStore owner, Context context, BackupShortcut app, String packageName, String className, ApplicationDao writer) {
    this.owner = owner;
    this.context = context;
    this.app = app;
    this.packageName = packageName;
    this.className = className;
    this.writer = writer;
  }

  @Override
  public void accept(InputStream in) {
    // A null stream writes nothing, so the row keeps the icon state that insert left.
    if (in != null) {
      byte[] blob = owner.encodeIcon(context, in, app.iconHash, packageName, className);
      writer.replaceIcon(packageName, className, blob);
    }
  }
}

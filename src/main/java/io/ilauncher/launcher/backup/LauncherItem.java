package io.ilauncher.launcher.backup;

import android.database.Cursor;
import android.util.Base64;

import io.ilauncher.launcher.db.ShortcutTable;

/** Backup info of a launcher item or launcher shortcut. */
public class LauncherItem {
  public long id;
  public String intent;
  public String title;
  public int location;
  public long folder;
  /** Computed hash of the icon which displayed in the shortcut entry */
  public String iconHash;

  /** Empty constructor for GSON. */
  public LauncherItem() {}

  /** Initialize item from database result cursor. */
  public LauncherItem(long id, Cursor cursor) {
    this.id = id;
    // Raw intent bytes as Base64 without line wraps; restore decodes them with the same flag.
    this.intent = Base64.encodeToString(ShortcutTable.getIntentBytes(cursor), Base64.NO_WRAP);
    this.title = ShortcutTable.getShortcutTitle(cursor);
    this.location = ShortcutTable.getShortcutLocation(cursor);
    this.folder = ShortcutTable.getShortcutFolder(cursor);
  }
}

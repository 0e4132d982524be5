/*
 * Drives both directions of a launcher backup over subclass-provided storage. run reads the
 * application, shortcut-item, folder, preference, font and app-type data and hands it to
 * writeSection as JSON sections 0 to 4, plus per-row icons and font key values. backup reads the
 * same section numbers through openReader and rebuilds each table after clearing it inside a
 * transaction. begin and finish bracket writing, and prepareStorage and onFailure bracket
 * restoring; each end hook gets the error or null. Icon hashes stored at write time let a restore
 * keep an unchanged icon as is and decorate the rest.
 */
package io.ilauncher.launcher.backup;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import iandroid.graphics.GraphicUtils;
import iandroid.io.IOUtils;
import org.zalteno.Stream;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher.IconMaskRenderer;
import io.ilauncher.launcher.LauncherDatabase;
import io.ilauncher.launcher.db.ApplicationDao;
import io.ilauncher.launcher.db.ApplicationTable;
import io.ilauncher.launcher.db.AppTypeDao;
import io.ilauncher.launcher.db.FolderDao;
import io.ilauncher.launcher.db.FolderTable;
import io.ilauncher.launcher.db.FontDao;
import io.ilauncher.launcher.db.FontTable;
import io.ilauncher.launcher.db.ShortcutDao;
import io.ilauncher.launcher.db.ShortcutTable;
import io.ilauncher.launcher.preferences.AppPreferences;

import org.zalteno.function.BiConsumer;
import org.zalteno.function.Consumer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Base class of backup sources and targets.
 */
public abstract class BackupStore {
  /** Json encoder using lower-case, underscore separated field names. */
  public final Gson gson;
  /**
   * Created on first use by getIconProcessor and then reused for every later decorated icon.
   */
  private IconMaskRenderer iconProcessor;
  /**
   * One SHA-1 instance shared by every computeDigest call; it stays null if the algorithm is
   * unavailable, and then every digest is null.
   */
  private MessageDigest digest;
  /**
   * Checked by checkCancelled, so once set, the next row visited by a write loop throws
   * CancelledException.
   */
  private boolean cancelled;

  public BackupStore() {
    gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    try {
      digest = MessageDigest.getInstance("SHA-1");
    } catch (NoSuchAlgorithmException ignored) {}
  }

  /** Writes the launcher data to the backup. */
  public void run() throws CancelledException, IOException {
    // Any exception, cancellation included, skips the remaining steps, reaches finish with that
    // error and is rethrown; finish(null) runs only after all six steps return.
    try {
      begin();
      writeApps();
      writeItems();
      writeFolders();
      writePreferences();
      writeIcons();
      writeShortcuts();
    } catch (Throwable e) {
      finish(e);
      throw e;
    }
    finish(null);
  }

  /**
   * Restores launcher databases and preferences from a previously saved backup.
   */
  public void backup(Context context) throws IOException {
    // Section numbers must match the writers: 0 apps, 1 items, 2 folders, 3 preferences, 4 app
    // types; font key values come through writeAllKeyValues instead of a section.
    try {
      prepareStorage();
      restoreApps(context);
      restoreItems(context);
      restoreFolders();
      restorePreferences();
      restoreKeyValues();
      restoreShortcuts();
    } catch (Throwable e) {
      onFailure(e);
      throw e;
    }

    // Reached only when every restore step returned, so the hook receives null.
    onFailure(null);
  }

  private void restoreShortcuts() throws IOException {
    // Section 4 holds the AppTypeDao rows written by writeShortcuts; clearing and refilling share
    // one transaction, so a failure before setTransactionSuccessful rolls back to the old rows.
    List<BackupApp> apps = openReader(4).read(new ShortcutListType(this).getType());
    LauncherDatabase database = LauncherDatabase.getInstance();
    SQLiteDatabase db = database.getWritableDatabase();
    AppTypeDao store = database.getDao(AppTypeDao.class);
    db.beginTransaction();
    try {
      store.deleteAll();
      for (BackupApp backupApp : apps) {
        store.insert(backupApp.packageName, backupApp.className, backupApp.type);
      }

      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private void restoreKeyValues() throws IOException {
    LauncherDatabase database = LauncherDatabase.getInstance();
    SQLiteDatabase db = database.getWritableDatabase();
    db.beginTransaction();
    try {
      FontDao store = database.getDao(FontDao.class);
      store.deleteAll();
      // The subclass passes each stored name and data pair to this consumer, which inserts it into
      // FontDao; these are the pairs writeIcons stored with writeKeyValue.
      writeAllKeyValues(KeyValueWriter.of(store));

      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private void restorePreferences() throws IOException {
    PreferencesSnapshot snapshot = openReader(3).read(PreferencesSnapshot.class);
    AppPreferences preferences = AppPreferences.getInstance();
    // Each setter returns the preferences object, so the whole snapshot is copied in one chain
    // before the font loop and apply.
    preferences
        .setLayout(snapshot.layout)
        .setFontColor(snapshot.fontColor)
        .setAnimationOnResume(snapshot.transitionAnimation)
        .setDecorationVersion(snapshot.decorationVersion)
        .setPreferencesStateVersion(snapshot.preferencesStateVersion)
        .setIconSize(snapshot.iconSize)
        .setSearchEnabled(snapshot.isSearchEnabled)
        .setMenuButtonEnabled(snapshot.isMenuButtonEnabled)
        .setNavigationBarEnabled(snapshot.isNavigationBarEnabled);

    for (Map.Entry<String, String> e : snapshot.fonts.entrySet()) {
      // Keys are FontRole constant names as written by PreferencesSnapshot.readFrom. A name this
      // version does not know is skipped.
      FontRole role;
      try {
        role = FontRole.valueOf(e.getKey());
      } catch (IllegalArgumentException unknown) {
        role = null;
      }
      if (role != null) {
        preferences.setFont(role, e.getValue());
      }
    }

    preferences.apply();
  }

  private void restoreFolders() throws IOException {
    List<BackupFolder> folders = openReader(2).read(new FolderListType(this).getType());
    LauncherDatabase database = LauncherDatabase.getInstance();
    SQLiteDatabase db = database.getWritableDatabase();
    FolderDao store = database.getDao(FolderDao.class);
    db.beginTransaction();
    // deleteAll runs after beginTransaction, so a failed insert also rolls back the clearing.
    store.deleteAll();
    try {
      for (BackupFolder folder : folders) {
        store.insert(folder.id, folder.location, folder.title);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private void restoreItems(Context context) throws IOException {
    List<LauncherItem> items = openReader(1).read(new IntentListType(this).getType());
    LauncherDatabase database = LauncherDatabase.getInstance();
    SQLiteDatabase db = database.getWritableDatabase();
    db.beginTransaction();
    ShortcutDao store = database.getDao(ShortcutDao.class);
    store.deleteAll();
    try {
      for (LauncherItem item : items) {
        // writeItems stored the intent bytes as Base64 with NO_WRAP, and the same flag turns them
        // back into the original bytes.
        byte[] blob = Base64.decode(item.intent, Base64.NO_WRAP);
        long id = item.id;
        store.insert(id, item.folder, blob, item.location, item.title);
        // Called after insert, so the callback's updateIcon finds the row with this id.
        writeItemIconStream(id, new ItemIconCallback(this, context, item, id, store));
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  private void restoreApps(Context context) throws IOException {
    List<BackupShortcut> shortcuts = openReader(0).read(new AppListType(this).getType());
    LauncherDatabase database = LauncherDatabase.getInstance();
    SQLiteDatabase db = database.getWritableDatabase();
    ApplicationDao store = database.getDao(ApplicationDao.class);
    db.beginTransaction();
    store.deleteAll();
    try {
      for (BackupShortcut shortcut : shortcuts) {
        String packageName = shortcut.packageName;
        String className = shortcut.className;
        store.insert(
            packageName,
            className,
            shortcut.location,
            shortcut.customizedTitle,
            shortcut.folder);

        // The icon is requested after the row exists, so AppIconCallback can replace its icon.
        writeAppIconStream(packageName, className, new AppIconCallback(this, context, shortcut, packageName, className, store));
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * The renderer is built with the context of the first call, and later contexts are ignored.
   */
  private IconMaskRenderer getIconProcessor(Context context) {
    if (iconProcessor == null) {
      iconProcessor = new IconMaskRenderer(context);
    }

    return iconProcessor;
  }

  protected abstract void writeAllKeyValues(BiConsumer<String, byte[]> writer) throws IOException;

  protected abstract void writeKeyValue(String key, byte[] data) throws IOException;

  protected abstract void writeItemIconStream(long itemId, Consumer<InputStream> callback)
      throws IOException;

  protected abstract void writeAppIconStream(
      String packageName, String className, Consumer<InputStream> callback) throws IOException;

  /** Prepare before begin writing backup data. */
  protected abstract void begin() throws IOException;

  /** Prepare before begin restoring from target. */
  protected abstract void prepareStorage() throws IOException;

  /**
   * Finishes writing backup data.
   *
   * @param failure {@code null} if no error occurred or non-null error if failed.
   */
  protected abstract void finish(Throwable failure);

  /**
   * Finishes restoring backup data.
   *
   * @param failure {@code null} if no error occurred or non-null error if failed.
   */
  protected abstract void onFailure(Throwable failure);

  protected abstract void writeSection(int section, BackupJsonWriter json) throws IOException;

  protected abstract JsonSource openReader(int section) throws IOException;

  protected abstract void writeItemIcon(long itemId, Bitmap icon) throws IOException;

  protected abstract void writeAppIcon(String packageName, String className, Bitmap icon)
      throws IOException;

  /**
   * @param context Runtime context used to render a decorated icon.
   * @param expectedHash An expected hash to check if the image should be restored as is or with
   *     a decorated version.
   * @param args Arguments used to compute the icon's hash with {@linkplain #computeDigest(Bitmap,
   *     Object...)}
   * @return The encoded image data.
   */
  byte[] encodeIcon(Context context, InputStream in, String expectedHash, Object... args) {
    // The stream is closed in finally, whether decoding returns or throws.
    Bitmap bitmap;
    try {
      bitmap = BitmapFactory.decodeStream(in);
    } finally {
      IOUtils.close((Closeable) in);
    }

    // check if expected hash has matched with normal icon
    if (expectedHash != null) {
      // Example: an app icon saved with hash H over its pixels, package and class. If the stored
      // PNG decodes to the same pixels and the same args are passed, the digest equals H and the
      // plain PNG is kept. A null hash always leads to decoration.
      byte[] expected = Base64.decode(expectedHash, Base64.NO_WRAP);
      if (Arrays.equals(computeDigest(bitmap, args), expected)) {
        return GraphicUtils.toPngBytes(bitmap);
      }
    }

    // No matching hash: the icon is redrawn through the renderer at the bitmap's own width and
    // height.
    IconMaskRenderer renderer = getIconProcessor(context);
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Bitmap decorated = renderer.createIcon(bitmap, width, height, true);

    return GraphicUtils.toPngBytes(decorated);
  }

  /**
   * Base64 text without line breaks so the hash fits the JSON iconHash field; encodeIcon decodes
   * it with the same flag.
   */
  private String computeIconHash(Bitmap bitmap, Object... args) {
    byte[] hash = computeDigest(bitmap, args);
    return Base64.encodeToString(hash, Base64.NO_WRAP);
  }

  /** @return A SHA-1 digest of the icon and additional items. */
  private byte[] computeDigest(Bitmap bitmap, Object... args) {
    byte[] digestValue = null;
    if (digest != null) {
      // The instance is shared across calls, so any earlier state is cleared before hashing new
      // pixels.
      digest.reset();
      ByteBuffer buf = GraphicUtils.lockPixelsAsByteBuffer(bitmap);
      // If the pixels cannot be locked, the method returns null, and encodeIcon then never matches
      // and decorates.
      if (buf != null) {
        try {
          digest.update(buf);
        } finally {
          GraphicUtils.unlockPixels(bitmap);
        }

        // One 8-byte buffer is reused for every Long; rewind puts the write back at position 0.
        // For example, id 42 adds the big-endian bytes 00 00 00 00 00 00 00 2A. Arguments that are
        // neither String nor Long add nothing.
        ByteBuffer bb = ByteBuffer.allocate(8);
        for (Object o : args) {
          if (o instanceof String) {
            String s = (String) o;
            // Encoded with the platform default charset; for apps these are the package and class
            // names.
            digest.update(s.getBytes());
          } else if (o instanceof Long) {
            bb.rewind();
            bb.putLong((Long) o);
            digest.update(bb.array());
          }
        }

        // fixed bytes appended to every digest
        digest.update((byte) 0x10);
        // Writing and restoring both hash through this method, so changing these bytes makes every
        // stored hash mismatch and decorates every restored icon.
        digest.update((byte) 0x51);
        digest.update((byte) 0xc0);
        digest.update((byte) 0x75);

        digestValue = digest.digest();
      }
    }


    return digestValue;
  }

  private void writeShortcuts() throws IOException {
    // Every AppTypeDao row becomes a BackupApp through ItemMapper.
    List<?> apps = Stream.ofList(LauncherDatabase.getInstance().getDao(AppTypeDao.class).getAll())
        .map(ItemMapper.getInstance())
        .toList();
    // Section 4 is read back by restoreShortcuts as a list of BackupApp.
    writeSection(4, new BackupJsonWriter(gson, apps, new ShortcutIconListType(this).getType()));
  }

  private void writeIcons() throws CancelledException, IOException {
    // Stores each font's data under its name with writeKeyValue for restoreKeyValues to read back;
    // fonts whose data lookup returns null are left out.
    for (String name : FontTable.listFontNames(false)) {
      checkCancelled();
      byte[] data = FontTable.getFontData(name);
      if (data != null) {
        writeKeyValue(name, data);
      }
    }
  }

  private void writePreferences() throws CancelledException, IOException {
    checkCancelled();
    PreferencesSnapshot snapshot = new PreferencesSnapshot();
    snapshot.readFrom(AppPreferences.getInstance());
    // Section 3 is read back by restorePreferences into the same class.
    writeSection(3, new BackupJsonWriter(gson, snapshot, PreferencesSnapshot.class));
  }

  private void writeFolders() throws CancelledException, IOException {
    List<BackupFolder> folders = new ArrayList<>();
    Cursor cursor = FolderTable.queryFolders("id", "title", "location");
    if (cursor != null) {
      try {
        while (cursor.moveToNext()) {
          checkCancelled();
          BackupFolder folder = new BackupFolder(cursor);
          folders.add(folder);
        }
      } finally {
        cursor.close();
      }
    }

    App.collectMemory();
    // Section 2 holds one entry per folder row; a null cursor writes an empty list.
    writeSection(2, new BackupJsonWriter(gson, folders, new FolderCursorListType(this).getType()));
  }

  /**
   * Writes shortcut items and their icons to the backup bundle. Items without an icon are
   * skipped.
   */
  private void writeItems() throws CancelledException, IOException {
    List<LauncherItem> items = new ArrayList<>();
    Cursor cursor = ShortcutTable.queryShortcuts(false, "intent", "id", "title", "location", "folder", "icon");
    if (cursor != null) {
      try {
        while (cursor.moveToNext()) {
          checkCancelled();
          long id = ShortcutTable.getShortcutId(cursor);
          // Rows whose icon does not decode are left out of section 1 entirely, so a restore does
          // not recreate them.
          Bitmap icon = ShortcutTable.decodeIcon(cursor);
          if (icon != null) {
            LauncherItem item = new LauncherItem(id, cursor);
            // The id is boxed to Long and hashed as 8 bytes, matching the Long that
            // ItemIconCallback passes on restore.
            item.iconHash = computeIconHash(icon, id);
            items.add(item);
            // The icon is stored under the item id, the key restoreItems later passes to
            // writeItemIconStream.
            writeItemIcon(id, icon);
          }
        }
      } finally {
        cursor.close();
      }
    }

    App.collectMemory();
    // Section 1 is read back by restoreItems as a list of LauncherItem.
    writeSection(1, new BackupJsonWriter(gson, items, new IntentCursorListType(this).getType()));
  }

  private void checkCancelled() throws CancelledException {
    if (cancelled) {
      throw new CancelledException();
    }
  }

  private void writeApps() throws CancelledException, IOException {
    List<BackupShortcut> shortcuts = new ArrayList<>();
    Cursor cursor =
        ApplicationTable.queryApplications(
            false,
            "iconCachedVersion",
            "icon",
            "package",
            "activity",
            "titleCachedVersion",
            "title",
            "location",
            "folder");

    try {
      // A null cursor skips the loop, and section 0 is written as an empty list.
      while (cursor != null && cursor.moveToNext()) {
        checkCancelled();

        Bitmap icon = null;

        // only applications with a negative icon version have their icon written
        int iconVersion = cursor.getInt(0);
        boolean hasOriginalIcon = iconVersion < 0;
        if (hasOriginalIcon) {
          icon = ApplicationTable.getIconBitmap(cursor);
        }

        // Column indexes follow the query order: 2 package, 3 activity, 4 titleCachedVersion, 5
        // title, 6 location, 7 folder.
        BackupShortcut shortcut = new BackupShortcut(cursor, 2, 3, 4, 5, 6, 7);
        // Apps without an original icon get a null hash, so on restore encodeIcon always decorates
        // whatever icon it receives for them.
        String iconHash = icon == null ? null : computeIconHash(icon, shortcut.packageName, shortcut.className);
        shortcut.iconHash = iconHash;
        shortcuts.add(shortcut);
        // Called with a null icon too, so writeAppIcon has to accept null.
        writeAppIcon(shortcut.packageName, shortcut.className, icon);

        if (icon != null) {
          // Recycled right after writeAppIcon, so writeAppIcon must be done with the bitmap before
          // it returns.
          icon.recycle();
        }
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    App.collectMemory();
    // Section 0 is read back by restoreApps as a list of BackupShortcut.
    writeSection(0, new BackupJsonWriter(gson, shortcuts, new AppIconListType(this).getType()));
  }
}

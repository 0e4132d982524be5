/*
 * Process-wide SQLite helper for the launcher's layout and caches. Apps, folders and shortcuts
 * each keep a location, and batch saves pack the container and list index into it with packPair.
 * App and folder icons are first held in two in-memory maps and written later by IconSaveTask and
 * FolderIconSaveTask, which read those maps under the same locks used here. Clearing either cache
 * empties its map and, for app icons, also removes the queued save task, so stale bitmaps are not
 * written after the rows were reset.
 */
package io.ilauncher.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.support.v4.util.LongSparseArray;

import io.ilauncher.launcher.db.ApplicationDao;
import io.ilauncher.launcher.db.AppTypeDao;
import io.ilauncher.launcher.db.ApplicationTable;
import io.ilauncher.launcher.db.FontTable;
import io.ilauncher.launcher.db.ShortcutTable;
import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.model.BaseDatabaseHelper;
import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher.util.Pair;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 启动器数据库：应用、文件夹、快捷方式的位置、标题及图标缓存的读写
 */
public class LauncherDatabase extends BaseDatabaseHelper {
    /**
     * Volatile so double-checked locking in getInstance publishes a fully built helper to other
     * threads.
     */
    private static volatile LauncherDatabase instance;
    /**
     * Set only from onCreate, so it is true only once a brand-new database, or one rebuilt by
     * onUpgrade, has been opened through this instance.
     */
    private boolean created = false;
    /**
     * App icons waiting to be written, keyed by component; put replaces an older bitmap for the
     * same component, so only the latest is saved. Guarded by its own monitor, which IconSaveTask
     * also takes.
     */
    final HashMap<ComponentName, BitmapHolder> pendingIcons = new HashMap<ComponentName, BitmapHolder>();
    /**
     * Folder icons waiting to be written, keyed by folder id and held softly, so memory pressure
     * can drop one before FolderIconSaveTask reaches it.
     */
    final LongSparseArray<SoftReference<Bitmap>> folderIconCache = new LongSparseArray<SoftReference<Bitmap>>();
    private final Runnable iconSaveTask = new IconSaveTask(this);
    private final Runnable folderIconSaveTask = new FolderIconSaveTask(this);

    /**
     * Writes every item's location in one transaction, so a failure part-way leaves no positions
     * changed. The location is the container in the high 16 bits and the list index in the low 16
     * bits; for example, container 2 and index 5 give 0x00020005.
     */
    public void saveItemPositions(ArrayList<LauncherItem> itemList, int newContainer) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0, n = itemList.size(); i < n; i++) {
                LauncherItem item = itemList.get(i);
                // Items whose loaded flag is set are skipped inside writeItemLocation, so they
                // keep their stored location.
                writeItemLocation(db, item, packPair(newContainer, i));
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Moves every item into the folder with id containerId inside one transaction, giving each the
     * location packPair(newContainer, index) in list order.
     */
    public void saveFolderItemPositions(ArrayList<LauncherItem> itemList, long containerId, int newContainer) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0, n = itemList.size(); i < n; i++) {
                LauncherItem item = itemList.get(i);
                updateItemFolder(db, item, containerId, packPair(newContainer, i));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private LauncherDatabase(Context context) {
        // Schema version 17; an existing database from versions 1 to 16 is migrated in onUpgrade,
        // and any other older version is rebuilt.
        super(context, "iLauncher", null, 17);
    }

    /**
     * Lazily creates the singleton from App.instance on first use; the second null check inside
     * the lock stops two threads from each building one.
     */
    public static LauncherDatabase getInstance() {
        if (instance == null) {
            synchronized (LauncherDatabase.class) {
                if (instance == null)
                    instance = new LauncherDatabase(App.instance);
            }
        }
        return instance;
    }

    public boolean isCreated() {
        return created;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when no database file exists yet, or when onUpgrade rebuilds all tables.
        created = true;
        db.execSQL("create table applications (" +
                "package varchar not null, " +
                "activity varchar not null, " +
                "location int not null, " +
                "icon blob default null, " +
                "folder int default -1, " +
                "title varchar default null, " +
                "dead int default 0," +
                "iconCachedVersion int default -1," +
                "titleCachedVersion int default -1," +
                "badgeCount int default 0," +
                "primary key (package, activity));");
        db.execSQL("create table folders (id integer primary key autoincrement not null, title varchar not null, location int default -1," +
                "cachedContent blob default null)");

        //创建Shortcuts表
        ShortcutTable.createShortcutsTable(db);
        //创建App的分类表
        db.execSQL("create table " + getTableName(AppTypeDao.class) + "(type varchar primary key not null,package varchar not null,activity varchar not null)");
        db.execSQL("create table preferences(key varchar primary key not null,value blob default null)");

        //创建字体表
        FontTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These two table upgrades run for every old version, before the step-by-step migrations
        // below.
        ApplicationTable.upgrade(db, oldVersion);
        ShortcutTable.upgrade(db, oldVersion);
        boolean ok = false;
        // Cases fall through on purpose: each old version runs its own step and every later one.
        // For example, oldVersion 5 adds the cachedContent column, creates the font table, clears
        // app and folder icons, and then sets ok. Versions 15 and 16 need no step.
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
            case 4:
                db.execSQL("create table " + getTableName(AppTypeDao.class) + "(type varchar primary key not null,package varchar not null,activity varchar not null)");
                db.execSQL("create table preferences(key varchar primary key not null,value blob default null)");
            case 5:
                db.execSQL("alter table folders add column cachedContent blob default null");
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                FontTable.createTable(db);
            case 12:
            case 13:
            case 14:
                clearAppIcons(db);
                clearFolderIcons(db);
            case 15:
            case 16:
                //什么也不做
                ok = true;
        }
        // Reached for any oldVersion outside 1 to 16, such as 0; all tables are dropped and
        // rebuilt empty, so the layout is lost.
        if (!ok) {
            db.execSQL("drop table if exists applications");
            db.execSQL("drop table if exists folders");
            db.execSQL("drop table if exists shortcuts");
            db.execSQL("drop table if exists " + getTableName(AppTypeDao.class));
            db.execSQL("drop table if exists preferences");
            FontTable.dropTable(db);
            onCreate(db);
        }
    }

    /**
     * Lists launcher activities installed on the device and builds items only for those
     * ApplicationTable reports as not yet placed; the order is the one PackageManager returns.
     */
    public ArrayList<LauncherItem> loadAllApps(LauncherActivity activity, boolean directBoot) {
        ArrayList<LauncherItem> items = new ArrayList<LauncherItem>();
        PackageManager pm = activity.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        for (ResolveInfo info : pm.queryIntentActivities(mainIntent, 0)) {

            // The check uses the application's package name and the activity class name as the
            // key.
            if (ApplicationTable.hasUnplacedItem(info.activityInfo.applicationInfo.packageName, info.activityInfo.name)) {
                items.add(activity.createAppItem(info, pm, directBoot));
            }
        }
        return items;
    }

    /**
     * True when the row holds an icon blob but iconCachedVersion is below zero, the same marker
     * that clearAppIcons leaves on reset rows.
     */
    public boolean hasPendingIcon(String packageName, String className) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query("applications", new String[]{"location"}, "package=? and activity=? and icon is not null and iconCachedVersion < 0", new String[]{packageName, className}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public static void deleteCustomEntry(ItemType itemType) {
        if (itemType != null) {
            String type = itemType.type;
            if (type != null) {
                getInstance().getDao(AppTypeDao.class).deleteByType(type);
            }
        }
    }

    /**
     * Writes an icon straight to the database and bypasses the background queue; a null bitmap
     * passes null data to replaceIcon.
     */
    public void saveAppIcon(String packageName, String className, Bitmap bitmap) {
        if (packageName == null || className == null) return;
        ComponentName componentName = new ComponentName(packageName, className);
        // Drops any queued cached icon for this component, so IconSaveTask will not store that
        // bitmap after this one.
        synchronized (pendingIcons) {
            pendingIcons.remove(componentName);
        }
        byte[] data = bitmap != null ? BitmapUtils.serializeBitmap(bitmap) : null;
        getDao(ApplicationDao.class).replaceIcon(packageName, className, data);
    }

    /**
     * Empties both in-memory icon queues without touching stored rows; removing the queued
     * iconSaveTask under the same lock stops a pending run from starting.
     */
    public void clearIconCache() {
        synchronized (pendingIcons) {
            pendingIcons.clear();
            App.removeBackground(iconSaveTask);
        }
        synchronized (folderIconCache) {
            folderIconCache.clear();
        }
    }

    /**
     * Queues an icon for a background write instead of writing now; null or recycled bitmaps are
     * ignored.
     */
    public void cacheAppIcon(String packageName, String className, Bitmap bitmap, int sortKey) {
        if (bitmap == null || bitmap.isRecycled()) return;
        ComponentName component = new ComponentName(packageName, className);
        synchronized (pendingIcons) {
            // Posting only when the map was empty keeps one queued run; a running IconSaveTask
            // reposts itself while entries remain.
            boolean start = pendingIcons.isEmpty();
            pendingIcons.put(component, new BitmapHolder(bitmap, false, sortKey));
            if (start) App.postBackground(iconSaveTask);
        }
    }

    /**
     * Returns the cached title only when its cache version matches. A negative sortKey accepts any
     * negative version; otherwise the version must equal sortKey exactly, so sortKey 3 gives
     * "titleCachedVersion=3". Returns null when no row matches or either name is null.
     */
    public String getAppTitle(String packageName, String className, int sortKey) {
        if (packageName == null || className == null) return null;
        Cursor cursor = getReadableDatabase().query("applications", new String[]{"title"}, "package = ? and activity = ? and titleCachedVersion" + (sortKey < 0 ? "< 0" : "=" + sortKey), new String[]{packageName, className}, null, null, null);
        try {
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Inserts a folder row and returns an enabled PageContainer whose containerId is the new row
     * id, which SQLiteDatabase.insert gives as -1 when the insert fails.
     */
    public PageContainer createFolder(String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        long id = getWritableDatabase().insert("folders", null, values);
        PageContainer folder = new PageContainer();
        folder.setLabel(title);
        folder.containerId = id;
        folder.enabled = true;
        return folder;
    }

    /**
     * Deletes the folder row and moves every app that was in it out to folder -1.
     */
    public void deleteFolder(PageContainer info) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("folders", "id=" + info.containerId, null);

        ContentValues values = new ContentValues();
        values.put("folder", -1);
        // Released apps all get location 65535.
        values.put("location", 65535);
        db.update("applications", values, "folder=" + info.containerId, null);
    }

    /**
     * Upsert: updates the app's row if one exists and inserts one otherwise. Both paths take the
     * app out of any folder and clear the dead flag.
     */
    public void updateAppLocation(String packageName, String activityName, int newLocation) {
        ContentValues values = new ContentValues();
        values.put("folder", -1L);
        values.put("location", newLocation);
        values.put("dead", 0);
        SQLiteDatabase db = getWritableDatabase();
        int updated = db.update("applications", values, "package=? and activity=?", new String[]{packageName, activityName});
        if (updated == 0) {
            values.put("package", packageName);
            values.put("activity", activityName);
            db.insert("applications", null, values);
        }
    }


    /**
     * Single-item form of writeItemLocation on the writable database.
     */
    public void updateItemLocation(LauncherItem item, int newLocation) {
        writeItemLocation(getWritableDatabase(), item, newLocation);
    }

    /**
     * Chooses the table by item type: folders by containerId, shortcuts by itemId, anything else
     * as an app keyed by package and class.
     */
    public void writeItemLocation(SQLiteDatabase database, LauncherItem item, int newLocation) {
        // Items already marked loaded are left unchanged.
        if (!item.loaded) {
            if (item instanceof PageContainer) {
                long containerId = ((PageContainer) item).containerId;
                ContentValues values = new ContentValues();
                values.put("location", newLocation);
                database.update("folders", values, "id=" + containerId, null);
            } else if (item instanceof IntentItem) {
                IntentItem shortcutInfo = (IntentItem) item;
                ContentValues values = new ContentValues();
                values.put("location", newLocation);
                database.update("shortcuts", values, "id=" + shortcutInfo.itemId, null);
            } else {
                // Apps go through the upsert, so a missing row is created with this location.
                String packageName = item.getPackageName();
                String className = item.getClassName();
                updateAppLocation(packageName, className, newLocation);
            }
        }
    }

    /**
     * Wipes cached title and icon data, for one activity or, when className is null, for every
     * activity in the package, inside one unit of work. commitWork runs only if no call throws,
     * and endWork always runs.
     */
    public void deleteAppEntries(String packageName, String className) {
        LauncherDatabase database = LauncherDatabase.getInstance();
        database.beginWork();
        try {
            ApplicationDao dao = database.getDao(ApplicationDao.class);
            if (className == null) {
                dao.invalidateByPackage(packageName);
                dao.clearIconByPackage(packageName);
            } else {
                dao.invalidateTitle(packageName, className);
                dao.clearIcon(packageName, className);
            }
            database.commitWork();
        } finally {
            database.endWork();
        }
    }

    /**
     * Clears the dead flag for the item's app row; rows for other activities of the package are
     * untouched.
     */
    public void markItemAlive(LauncherItem item) {
        markAppAlive(item.getPackageName(), item.getClassName());
    }

    /**
     * Clears the dead flag on every row of the package.
     */
    public void markPackageAlive(String packageName) {
        ContentValues values = new ContentValues();
        values.put("dead", 0);
        getWritableDatabase().update("applications", values, "package = ?", new String[]{packageName});
    }

    public void markAppAlive(String packageName, String className) {
        ContentValues values = new ContentValues();
        values.put("dead", 0);
        getWritableDatabase().update("applications", values, "package = ? and activity = ?", new String[]{packageName, className});
    }

    public void deleteShortcut(long itemId) {
        getWritableDatabase().delete("shortcuts", "id = ?", new String[]{Long.toString(itemId)});
    }

    /**
     * Upsert like updateAppLocation, but places the app into folder newContainer instead of folder
     * -1.
     */
    public void updateAppFolder(String packageName, String className, long newContainer, int newLocation) {
        ContentValues values = new ContentValues();
        values.put("folder", newContainer);
        values.put("location", newLocation);
        values.put("dead", 0);
        SQLiteDatabase db = getWritableDatabase();
        int updated = db.update("applications", values, "package=? and activity=?", new String[]{packageName, className});
        if (updated == 0) {
            values.put("package", packageName);
            values.put("activity", className);
            db.insert("applications", null, values);
        }
    }

    /**
     * Shortcuts are updated by their id in the shortcuts table; every other item is treated as an
     * app and upserted through updateAppFolder.
     */
    public void updateItemFolder(SQLiteDatabase database, LauncherItem item, long newContainer, int newLocation) {
        if (item instanceof IntentItem) {
            IntentItem shortcutInfo = (IntentItem) item;
            ContentValues values = new ContentValues();
            values.put("folder", newContainer);
            values.put("location", newLocation);
            database.update("shortcuts", values, "id = ?", new String[]{Long.toString(shortcutInfo.itemId)});
        } else {
            String packageName = item.getPackageName();
            String className = item.getClassName();
            updateAppFolder(packageName, className, newContainer, newLocation);
        }
    }

    /**
     * 加载文件夹列表
     *
     * @return 返回文件夹及其位置的列表
     */
    public ArrayList<Pair<PageContainer, Integer>> loadFolderList() {
        // A writable handle is needed because empty folders are deleted before the list is read.
        SQLiteDatabase db = getWritableDatabase();
        // Removes each folder that no app and no shortcut refers to, so the returned list has only
        // folders with content.
        db.execSQL("delete from folders where (not exists (select * from applications where folder=folders.id))" +
                "and (not exists (select * from shortcuts where shortcuts.folder=folders.id))");
        Cursor cursor = db.query("folders", new String[]{"id", "title", "location"}, null, null, null, null, null);
        try {
            ArrayList<Pair<PageContainer, Integer>> list = new ArrayList<Pair<PageContainer, Integer>>();
            while (cursor.moveToNext()) {
                long containerId = cursor.getLong(0);
                String label = cursor.getString(1);
                int location = cursor.getInt(2);
                Pair<PageContainer, Integer> pair = new Pair<PageContainer, Integer>();
                PageContainer folder = new PageContainer();
                folder.containerId = containerId;
                folder.setLabel(label);
                pair.first = folder;
                pair.second = location;
                list.add(pair);
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the title with sortKey as its cache version, which getAppTitle later matches; a null
     * title clears the column.
     */
    public void updateAppTitle(String packageName, String className, String newTitle, int sortKey) {
        ContentValues values = new ContentValues();
        if (newTitle == null) {
            values.putNull("title");
        } else {
            values.put("title", newTitle);
        }
        values.put("titleCachedVersion", sortKey);
        getWritableDatabase().update("applications", values, "package = ? and activity = ?", new String[]{packageName, className});
    }

    public void updateShortcutTitle(long itemId, String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        getWritableDatabase().update("shortcuts", values, "id = ?", new String[]{Long.toString(itemId)});
    }

    public void updateFolderTitle(PageContainer info, String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        getWritableDatabase().update("folders", values, "id = ?", new String[]{Long.toString(info.containerId)});
    }

    /**
     * Resets only titles that carry a cache version of 0 or more, setting them to null with
     * version -1; rows already below zero are left as they are.
     */
    public void clearAppTitles() {
        ContentValues values = new ContentValues();
        values.putNull("title");
        values.put("titleCachedVersion", -1);
        getWritableDatabase().update("applications", values, "titleCachedVersion >= 0", null);
    }

    /**
     * itemType must not be null. A non-null type records the activity under it; a null type
     * removes the activity's entry.
     */
    public static void updateCustomLabel(String packageName, String className, ItemType itemType) {
        String typeName = itemType.type;
        AppTypeDao dao = getInstance().getDao(AppTypeDao.class);
        if (typeName != null) {
            dao.insert(packageName, className, typeName);
        } else {
            dao.deleteByPackageAndActivity(packageName, className);
        }
    }

    /**
     * Reads the "logo" entry from preferences and decodes it; returns null when no such row
     * exists.
     */
    public Bitmap getLogo() {
        Cursor cursor = getReadableDatabase().query("preferences", new String[]{"value"}, "key=?",
                new String[]{"logo"}, null, null, null);
        try {
            if (!cursor.moveToNext()) return null;
            byte[] data = cursor.getBlob(0);
            return BitmapUtils.decodeBytes(data);
        } finally {
            cursor.close();
        }
    }

    /**
     * True when a "logo" row exists, even if its value is null.
     */
    public boolean hasLogo() {
        Cursor cursor = getReadableDatabase().query("preferences", new String[]{"key"}, "key=?",
                new String[]{"logo"}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Upsert of the "logo" preference: updates the value if the row exists and otherwise inserts a
     * new row with the key.
     */
    public void saveLogo(Bitmap bitmap) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("value", BitmapUtils.serializeBitmap(bitmap));
        int updated = db.update("preferences", values, "key=?", new String[]{"logo"});
        if (updated == 0) {
            values.put("key", "logo");
            db.insert("preferences", null, values);
        }
    }

    public void deleteLogo() {
        getWritableDatabase().delete("preferences", "key=?", new String[]{"logo"});
    }

    /**
     * Writes the serialized bitmap into the folder's cachedContent; null or recycled bitmaps are
     * ignored.
     */
    public void saveFolderIcon(long containerId, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            byte[] data = BitmapUtils.serializeBitmap(bitmap);
            ContentValues values = new ContentValues();
            values.put("cachedContent", data);
            getWritableDatabase().update("folders", values, "id=" + containerId, null);
        }
    }

    /**
     * Queues a folder icon for FolderIconSaveTask; a second call for the same folder before the
     * save replaces the earlier bitmap.
     */
    public void cacheFolderIcon(long containerId, Bitmap bitmap) {
        synchronized (folderIconCache) {
            // Posts the task only on the transition from empty, since the task reposts itself
            // while entries remain.
            boolean start = folderIconCache.size() == 0;
            folderIconCache.put(containerId, new SoftReference<Bitmap>(bitmap));
            if (start) {
                App.postBackground(folderIconSaveTask);
            }
        }
    }

    /**
     * Returns null when the folder row is missing or has no cached content; otherwise decodes it
     * with decodeBitmap.
     */
    public Bitmap loadFolderIcon(long containerId) {
        Cursor cursor = getReadableDatabase().query("folders", new String[]{"cachedContent"}, "id=" + containerId, null, null, null, null);
        try {
            if (!cursor.moveToNext()) return null;
            byte[] data = cursor.getBlob(0);
            if (data == null) return null;
            return decodeBitmap(data);
        } finally {
            cursor.close();
        }
    }

    /**
     * Clears cached app icons, both queued and stored, through the writable database.
     */
    public void resetIconCache() {
        SQLiteDatabase db = getWritableDatabase();
        clearAppIcons(db);
    }

    /**
     * Takes the database as a parameter so onUpgrade can pass its own handle, since
     * SQLiteOpenHelper does not allow getWritableDatabase to be called from inside onUpgrade.
     */
    public void clearAppIcons(SQLiteDatabase db) {
        // The queue is cleared first so IconSaveTask cannot write a bitmap back after the rows are
        // reset.
        synchronized (pendingIcons) {
            pendingIcons.clear();
            App.removeBackground(iconSaveTask);
        }
        ContentValues values = new ContentValues();
        values.putNull("icon");
        values.put("iconCachedVersion", -1);
        // Only rows with a cache version of 0 or more are reset; rows already below zero keep
        // whatever icon blob they have.
        db.update("applications", values, "iconCachedVersion>=0", null);
    }

    /**
     * Nulls cachedContent for every folder row; static because it only uses the database passed
     * in.
     */
    public static void clearFolderIcons(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.putNull("cachedContent");
        db.update("folders", values, null, null);
    }

    /**
     * Packs two 16-bit values into one int, x in the high half and y in the low half; bits above
     * 16 in either argument are dropped, so packPair(0x10002, 5) equals packPair(2, 5).
     */
    public static int packPair(int x, int y) {
        return ((x & 0xffff) << 16) | (y & 0xffff);
    }

    /**
     * Unsigned shift, so a high half of 0x8000 or more, which makes the packed int negative, still
     * comes back as a positive value up to 65535.
     */
    public static int unpackHigh(int pair) {
        return pair >>> 16;
    }

    /**
     * Recovers the low 16 bits, 0 to 65535; for example, 0x00020005 gives 5.
     */
    public static int unpackLow(int pair) {
        return pair & 0xffff;
    }

    /**
     * Returns null for null data. PNG bytes go to decodeBytes; any other bytes are tried with
     * bytesToBitmap first, and decodeBytes is used when that returns null.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        Bitmap bitmap;
        if (data == null) {
            bitmap = null;
        } else {
            // Bytes are only a hint of format; a blob without the PNG signature still gets the
            // fallback decoder.
            if (isPngData(data)) {
                bitmap = BitmapUtils.decodeBytes(data);
            } else {
                bitmap = BitmapUtils.bytesToBitmap(data);
                if (bitmap == null) {
                    bitmap = BitmapUtils.decodeBytes(data);
                }
            }
        }
        return bitmap;
    }

    /**
     * Checks the standard 8-byte PNG file signature, with 0x89 written as the signed byte -119. It
     * requires more than 8 bytes, so a blob of exactly the signature is not treated as PNG.
     */
    private static boolean isPngData(byte[] data) {
        return data.length > 8 && data[0] == -119 && data[1] == 80 && data[2] == 78
                && data[3] == 71 && data[4] == 13 && data[5] == 10 && data[6] == 26
                && data[7] == 10;
    }

    /**
     * Writes a queued icon with sortKey passed on as its cache version; IconSaveTask calls this
     * from the background thread, and null or recycled bitmaps are skipped.
     */
    public void storeAppIcon(String packageName, String className, Bitmap bitmap, int sortKey) {
        if (bitmap == null || bitmap.isRecycled()) return;
        byte[] data = BitmapUtils.serializeBitmap(bitmap);
        getDao(ApplicationDao.class).updateIcon(packageName, className, data, sortKey);
    }
}

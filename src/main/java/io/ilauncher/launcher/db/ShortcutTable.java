/*
 * Raw SQLite access to the shortcuts table, whose rows hold a title, a location, a folder id, an
 * optional icon blob and an intent stored as marshalled Parcel bytes. The cursor getters each read
 * one column by name, and decodeIcon and loadIcon turn stored bytes into bitmaps scaled to the
 * launcher's icon size. The remaining methods create the table, rebuild it and move customized
 * icons into place during schema upgrades.
 */
package io.ilauncher.launcher.db;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Parcel;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.BitmapUtils;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.LauncherDatabase;
import io.ilauncher.launcher.LauncherLayout;

public class ShortcutTable
{
    /**
     * With includeNullIcons false, only shortcuts that have an icon are returned.
     */
    public static Cursor queryShortcuts(boolean includeNullIcons, String... columns)
    {
        return LauncherDatabase.getInstance().getReadableDatabase()
            .query("shortcuts", columns, includeNullIcons ? null : "icon is not null", null, null, null,
                null);
    }

    public static byte[] getIntentBytes(Cursor cursor)
    {
        // These are the bytes insertShortcut got from Parcel.marshall; reading them back needs
        // Parcel.unmarshall.
        return cursor.getBlob(cursor.getColumnIndex("intent"));
    }

    public static long getShortcutId(Cursor cursor)
    {
        return cursor.getLong(cursor.getColumnIndex("id"));
    }

    public static String getShortcutTitle(Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex("title"));
    }

    public static int getShortcutLocation(Cursor cursor)
    {
        return cursor.getInt(cursor.getColumnIndex("location"));
    }

    public static long getShortcutFolder(Cursor cursor)
    {
        return cursor.getLong(cursor.getColumnIndex("folder"));
    }

    public static byte[] getIconBytes(Cursor cursor)
    {
        return cursor.getBlob(cursor.getColumnIndex("icon"));
    }

    /**
     * Returns null when there is no launcher activity or no icon. The decoded bitmap is scaled to
     * the layout's icon width and height, and the unscaled bitmap is recycled when scaling
     * produced a new one.
     */
    public static Bitmap decodeIcon(Cursor cursor)
    {
        Bitmap iconBitmap = null;
        LauncherActivity activity = App.getActivity();
        if(activity != null)
        {
            byte[] iconBytes = getIconBytes(cursor);
            if(iconBytes != null)
            {
                Bitmap bitmap = LauncherDatabase.decodeBitmap(iconBytes);
                LauncherLayout layout = activity.getLauncherModel().getSettings();
                iconBitmap = BitmapUtils.scaleBitmap(bitmap, layout.iconWidth, layout.iconHeight, true);
                if(bitmap != iconBitmap) bitmap.recycle();
            }
        }
        return iconBitmap;
    }
    
    public static void createShortcutsTable(SQLiteDatabase database)
    {
        createNamedTable(database, "shortcuts");
    }
    
    /**
     * Column order matters, because rebuildTable copies rows with select *, which matches columns
     * by position.
     */
    private static void createNamedTable(SQLiteDatabase database, String tableName)
    {
        database.execSQL("create table " + tableName + " ("
            + "id integer primary key autoincrement not null, "
            + "title varchar not null, "
            + "location int default -1, "
            + "icon blob default null, "
            + "intent blob not null, "
            + "folder int default -1)");
    }
    
    /**
     * The id is joined into the where clause directly; because it is a long, the clause stays a
     * plain numeric comparison.
     */
    public static void updateIcon(long id, Bitmap icon)
    {
        SQLiteDatabase database = LauncherDatabase.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("icon", BitmapUtils.serializeBitmap(icon));
        database.update("shortcuts", values, "id=" + id, null);
    }
    
    /**
     * Only rows with a non-null icon match, so an unknown id or a missing icon yields null;
     * decodeIcon can also return null.
     */
    public static Bitmap loadIcon(long id)
    {
        Bitmap bitmap = null;
        Cursor cursor = LauncherDatabase.getInstance().getReadableDatabase().query("shortcuts",
            new String[] { "icon" },
            "id=" + id + " and icon is not null", null, null, null, null);
        if(cursor.moveToNext())
        {
            bitmap = decodeIcon(cursor);
        }
        cursor.close();
        return bitmap;
    }
    
    /**
     * Copies icon_customized into icon for every row and then clears icon_customized, both in one
     * transaction. Any error is swallowed, and because setTransactionSuccessful is then skipped,
     * both updates roll back.
     */
    public static void applyCustomIcons(SQLiteDatabase database)
    {
        database.beginTransaction();
        try
        {
            // icon_customized is not part of the createNamedTable schema, so this step needs that
            // column to exist in the database being upgraded.
            database.execSQL("update shortcuts set icon=icon_customized");
            database.execSQL("update shortcuts set icon_customized=null");
            database.setTransactionSuccessful();
        }
        catch(Throwable e)
        {
        }
        finally
        {
            database.endTransaction();
        }
    }
    
    /**
     * The intent is written into a Parcel and stored as its marshalled bytes, and the Parcel is
     * recycled before the insert. location and folder take their column defaults of -1. Returns
     * the new row id, or -1 if the insert fails.
     */
    public static long insertShortcut(String title, Bitmap icon, Intent wrapper)
    {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("icon", BitmapUtils.serializeBitmap(icon));
        Parcel parcel = Parcel.obtain();
        wrapper.writeToParcel(parcel, 0);
        values.put("intent", parcel.marshall());
        parcel.recycle();
        SQLiteDatabase shortcutsDb = LauncherDatabase.getInstance().getWritableDatabase();
        return shortcutsDb.insert("shortcuts", null, values);
    }
    
    /**
     * Recreates shortcuts with the current schema while keeping its rows, copying them through a
     * temporary table. select * copies by position, so the old table must have the same number of
     * columns as the new schema. The transaction makes the whole swap all or nothing.
     */
    public static void rebuildTable(SQLiteDatabase database)
    {
        database.beginTransaction();
        try
        {
            // Create temporary table
            final String tempTableName = "_temp_shortcuts";
            createNamedTable(database, tempTableName);
            
            // Copy data from origin to temporary table
            database.execSQL("insert into " + tempTableName + " select * from shortcuts");
            
            // Delete origin table
            database.execSQL("drop table shortcuts");
            
            // Recreate origin table
            createNamedTable(database, "shortcuts");
            
            // Copy data from temporary to origin table
            database.execSQL("insert into shortcuts select * from " + tempTableName);
            
            // Remove temporary table
            database.execSQL("drop table " + tempTableName);
            
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }
    
    /**
     * Unlike ApplicationTable.upgrade, these cases don't fall through: version 1 only creates the
     * table, 10 to 15 only rebuild it, and 16 only applies custom icons. Versions 2 to 9 and any
     * above 16 change nothing here.
     */
    public static void upgrade(SQLiteDatabase database, int oldVersion)
    {
        switch(oldVersion)
        {
        case 1:
            createShortcutsTable(database);
            break;
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
            rebuildTable(database);
            break;
        case 16:
            applyCustomIcons(database);
            break;
        }
    }
}

/*
 * Direct SQLite helpers for the applications table, used beside ApplicationDao for queries that
 * return a raw Cursor, the badgeCount column and schema upgrades. Every read and write goes
 * through the shared LauncherDatabase instance.
 */
package io.ilauncher.launcher.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import io.ilauncher.launcher.LauncherDatabase;

public class ApplicationTable
{
    /**
     * With includeDead false, only rows whose dead flag is 0 are returned; a null columns array
     * asks for every column.
     */
    public static Cursor queryApplications(boolean includeDead, String... columns)
    {
        return LauncherDatabase.getInstance().getReadableDatabase()
            .query("applications", columns, includeDead ? null : "dead=0", null, null, null, null);
    }
    
    public static void updateBadgeCount(String packageName, String activity, int badgeCount)
    {
        SQLiteDatabase database = LauncherDatabase.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("badgeCount", badgeCount);
        database.update("applications", values, "package=? and activity=?", new String[] { packageName, activity });
    }

    /**
     * True when the pair has a row with a negative location; the cursor is closed before
     * returning.
     */
    public static boolean hasUnplacedItem(String packageName, String activity)
    {
        SQLiteDatabase database = LauncherDatabase.getInstance().getReadableDatabase();
        Cursor cursor = database.query("applications",
            new String[] { "package" }, "package=? and activity=? and location<0", new String[] { packageName, activity }, null,
            null, null);
        boolean result = false;
        if(cursor != null)
        {
            result = cursor.moveToNext();
            cursor.close();
        }
        return result;
    }

    /**
     * Returns null for a null cursor or a null icon blob; otherwise it decodes the blob at the
     * cursor's current row.
     */
    public static Bitmap getIconBitmap(Cursor cursor)
    {
        Bitmap bitmap = null;
        if(cursor != null)
        {
            byte[] data = getIconBytes(cursor);
            if(data != null) bitmap = LauncherDatabase.decodeBitmap(data);
        }
        return bitmap;
    }
    
    /**
     * The cursor must have been queried with the icon column and be positioned on a row.
     */
    public static byte[] getIconBytes(Cursor cursor)
    {
        return cursor.getBlob(cursor.getColumnIndex("icon"));
    }

    /**
     * The cases fall through, so each old version also runs every later step. From versions 1 to
     * 3, both cached-version columns and then badgeCount are added; from 4 to 15, only badgeCount
     * is added; any other version changes nothing.
     */
    public static void upgrade(SQLiteDatabase database, int oldVersion)
    {
        switch(oldVersion)
        {
        case 1:
        case 2:
        case 3:
            database.execSQL("alter table applications add column iconCachedVersion int default -1");
            database.execSQL("alter table applications add column titleCachedVersion int default -1");
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
            database.execSQL("alter table applications add column badgeCount int default 0");
            break;
        }
    }
}

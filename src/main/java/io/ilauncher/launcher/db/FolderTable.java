/*
 * Reads the folders table through a raw Cursor, then pulls the id, title and location of the
 * cursor's current row by column name.
 */
package io.ilauncher.launcher.db;

import android.database.Cursor;

import io.ilauncher.launcher.LauncherDatabase;

public class FolderTable
{
    public static Cursor queryFolders(String... columns)
    {
        return LauncherDatabase.getInstance().getReadableDatabase()
            .query("folders", columns, null, null, null, null, null);
    }

    /**
     * Each getter needs its column in the query's column list and a cursor positioned on a row.
     */
    public static long getFolderId(Cursor cursor)
    {
        return cursor.getLong(cursor.getColumnIndex("id"));
    }

    public static String getFolderTitle(Cursor cursor)
    {
        return cursor.getString(cursor.getColumnIndex("title"));
    }

    public static int getFolderLocation(Cursor cursor)
    {
        return cursor.getInt(cursor.getColumnIndex("location"));
    }
}

/*
 * Stores fonts as named blobs in SQLite and turns them into Typeface objects. Names are normalized
 * from a family and a style, saved with saveFont and read back by getFontData. Because Typeface is
 * built from a file path, loadTypeface writes the bytes to a .ttf file in the app's fonts
 * directory. deleteFont removes both the row and that file, while createTable and dropTable manage
 * the schema.
 */
package io.ilauncher.launcher.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.text.TextUtils;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class FontTable
{
    /**
     * Only the name column; the queries use it to list fonts or test for one.
     */
    private static String[] NAME_COLUMNS = { "name" };
    private static final String[] DATA_COLUMNS = { "data" };
    /**
     * Matches runs of two or more whitespace characters, which normalizeName collapses to a single
     * space.
     */
    private static Pattern WHITESPACE_PATTERN = Pattern.compile("\\s{2,}");
    
    public static void createTable(SQLiteDatabase database)
    {
        database.execSQL("create table fonts(name varchar primary key not null,data blob default null)");
    }
    
    /**
     * With includeFontData false, rows whose data is null are left out; true returns every name.
     */
    public static Cursor queryFontNames(boolean includeFontData)
    {
        return LauncherDatabase.getInstance().getReadableDatabase()
            .query("fonts", NAME_COLUMNS, includeFontData ? null : "data is not null", null, null, null, null);
    }
    
    public static ArrayList<String> listFontNames(boolean includeFontData)
    {
        ArrayList<String> fontNames = new ArrayList<String>();
        Cursor cursor = queryFontNames(includeFontData);
        if(cursor != null)
        {
            while(cursor.moveToNext()) fontNames.add(cursor.getString(0));
            cursor.close();
        }
        return fontNames;
    }
    
    /**
     * Trims both parts and collapses inner whitespace runs; a null, empty or blank style is
     * dropped. Example: "  Open   Sans " with "Bold " gives "Open Sans Bold", and with "  " gives
     * "Open Sans". A lone tab stays as it is, since only runs of two or more are replaced.
     * familyName must not be null.
     */
    public static String normalizeName(String familyName, String styleName)
    {
        String name = familyName.trim();
        if(styleName != null) styleName = styleName.trim();
        name = WHITESPACE_PATTERN.matcher(name).replaceAll(" ");
        if(TextUtils.isEmpty(styleName)) styleName = null;
        else styleName = WHITESPACE_PATTERN.matcher(styleName).replaceAll(" ");
        if(styleName != null) return name + " " + styleName;
        return name;
    }
    
    /**
     * True if a row with this exact name exists, whether or not its data is null.
     */
    public static boolean hasFont(String name)
    {
        SQLiteDatabase database = LauncherDatabase.getInstance().getReadableDatabase();
        Cursor cursor = database.query("fonts", NAME_COLUMNS, "name=?", new String[] { name }, null, null,
            null, null);
        boolean result;
        if(cursor == null) result = false;
        else
        {
            result = cursor.moveToNext();
            cursor.close();
        }
        return result;
    }
    
    /**
     * Returns null when no row matches, when the stored data is null, or when reading the blob
     * throws IllegalStateException; the cursor is closed on every path.
     */
    public static byte[] getFontData(String name)
    {
        byte[] data = null;
        SQLiteDatabase database = LauncherDatabase.getInstance().getReadableDatabase();
        Cursor cursor = database.query("fonts", DATA_COLUMNS, "name=?", new String[] { name }, null,
            null, null);
        if(cursor != null)
        {
            try
            {
                byte[] blob = cursor.moveToNext() ? cursor.getBlob(0) : null;
                data = blob;
            }
            catch(IllegalStateException e)
            {
            }
            finally
            {
                cursor.close();
            }
        }
        return data;
    }
    
    /**
     * Returns null if the directory can't be made, the font has no data, or opening or writing the
     * file fails. The stream is closed before the Typeface is created from the file.
     */
    public static Typeface loadTypeface(String name)
    {
        Typeface typeface = null;
        File fontDirectory = getFontDirectory();
        if(fontDirectory != null)
        {
            byte[] fontData = getFontData(name);
            if(fontData != null)
            {
                // The file name is the font name plus .ttf, so loading a font with the same name
                // again overwrites this file.
                File tempFile = new File(fontDirectory, name + ".ttf");
                FileOutputStream outputStream;
                try
                {
                    outputStream = new FileOutputStream(tempFile);
                }
                catch(FileNotFoundException e)
                {
                    return typeface;
                }
                try
                {
                    outputStream.write(fontData);
                }
                catch(IOException e)
                {
                    iandroid.io.IOUtils.close(outputStream);
                    return typeface;
                }
                try
                {
                    outputStream.close();
                }
                catch(IOException e)
                {
                }
                typeface = Typeface.createFromFile(tempFile);
                // The file is kept while the typeface may read it, and is only scheduled for
                // removal when the VM exits.
                tempFile.deleteOnExit();
            }
        }
        return typeface;
    }
    
    private static File getFontDirectory()
    {
        // getFileStreamPath maps "fonts" to a path inside the app's private files directory; null
        // is returned when that directory is missing and can't be created.
        File fontDirectory = App.instance.getFileStreamPath("fonts");
        if(!fontDirectory.exists() && !fontDirectory.mkdirs()) return null;
        return fontDirectory;
    }
    
    public static void saveFont(String name, byte[] fontData)
    {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("data", fontData);
        SQLiteDatabase database = LauncherDatabase.getInstance().getWritableDatabase();
        // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so saving a name that already
        // exists replaces its data.
        database.insertWithOnConflict("fonts", null, values, 5);
    }

    public static void deleteFont(String name)
    {
        SQLiteDatabase database = LauncherDatabase.getInstance().getWritableDatabase();
        database.delete("fonts", "name=?", new String[] { name });
        File fontDirectory = getFontDirectory();
        if(fontDirectory != null)
        {
            File file = new File(fontDirectory, name + ".ttf");
            // If the file can't be removed now, it is scheduled for deletion when the VM exits.
            if(file.exists() && !file.delete()) file.deleteOnExit();
        }
    }

    public static void dropTable(SQLiteDatabase database)
    {
        database.execSQL("drop table if exists fonts");
    }
}

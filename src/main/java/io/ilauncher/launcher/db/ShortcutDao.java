/*
 * Orm-backed writes to the shortcuts table: an insert by id with intent bytes, folder, location
 * and title; clearing every row; and updating one shortcut's icon blob by id.
 */
package io.ilauncher.launcher.db;

import orm.ColumnValue;
import orm.Delete;
import orm.InsertWithConflict;
import orm.Table;
import orm.Update;
import orm.WhereArg;

@Table(name = "shortcuts")
public interface ShortcutDao
{
    @InsertWithConflict(conflictAlgorithm = 5)
    void insert(@ColumnValue(column = "id") long id, @ColumnValue(column = "folder") long folderId, @ColumnValue(column = "intent") byte[] intent,
        @ColumnValue(column = "location") int location, @ColumnValue(column = "title") String title);

    @Delete
    void deleteAll();

    @Update(where = "id=?")
    void updateIcon(@WhereArg long id, @ColumnValue(column = "icon") byte[] icon);
}

/*
 * Orm-backed writes to the folders table: an insert keyed by id, clearing cachedContent across the
 * table, and deleting every row.
 */
package io.ilauncher.launcher.db;

import orm.ColumnValue;
import orm.ConstantValues;
import orm.Delete;
import orm.InsertWithConflict;
import orm.Table;
import orm.Update;

@Table(name = "folders")
public interface FolderDao
{
    @InsertWithConflict(conflictAlgorithm = 5)
    void insert(@ColumnValue(column = "id") long id, @ColumnValue(column = "location") int location,
        @ColumnValue(column = "title") String title);

    /**
     * No where clause is declared, so every folder's cachedContent is set to null.
     */
    @Update
    @ConstantValues(nullColumns = "cachedContent")
    void clearCachedContent();

    @Delete
    void deleteAll();
}

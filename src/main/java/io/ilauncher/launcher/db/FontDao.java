/*
 * Orm-backed insert and clear-all for the fonts table, whose rows pair a name with font bytes.
 */
package io.ilauncher.launcher.db;

import orm.ColumnValue;
import orm.Delete;
import orm.Insert;
import orm.Table;

@Table(name = "fonts")
public interface FontDao
{
    @Insert
    void insert(@ColumnValue(column = "name") String name, @ColumnValue(column = "data") byte[] data);

    @Delete
    void deleteAll();
}

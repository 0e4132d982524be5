/*
 * Declares orm-backed statements on the applications table, keyed by package and activity, for
 * inserting rows, caching icons and titles, and tracking liveness. Rows carry a dead flag: the
 * inserts with an icon and the invalidate calls set it to 1, markAlive resets it to 0, and
 * deleteDead removes rows still flagged. A caller can therefore mark rows, revive the ones still
 * present, and then sweep the rest.
 */
package io.ilauncher.launcher.db;

import orm.ColumnValue;
import orm.ConstantValues;
import orm.Delete;
import orm.Insert;
import orm.InsertWithConflict;
import orm.Query;
import orm.Table;
import orm.Update;
import orm.WhereArg;

@Table(name = "applications")
public interface ApplicationDao
{
    /**
     * Rows from this insert start flagged dead with location 65535, so deleteDead can remove them
     * until markAlive runs for the pair.
     */
    @ConstantValues(columns = { "location", "dead" }, intValues = { 65535, 1 })
    @InsertWithConflict(conflictAlgorithm = 4)
    void insertWithIcon(@ColumnValue(column = "package") String packageName, @ColumnValue(column = "activity") String activity,
        @ColumnValue(column = "icon") byte[] data);

    @Delete
    void deleteAll();

    @Delete(where = "dead<>0")
    void deleteDead();

    @Update(where = "package=? and activity=?")
    void updateIcon(@WhereArg String packageName, @WhereArg String activity, @ColumnValue(column = "icon") byte[] icon,
        @ColumnValue(column = "iconCachedVersion") int version);

    /**
     * Affects every activity of the package: each one is flagged dead, its title is nulled and its
     * titleCachedVersion is set to -1.
     */
    @Update(where = "package=?")
    @ConstantValues(columns = { "dead", "titleCachedVersion" }, intValues = { 1, -1 }, nullColumns = "title")
    void invalidateByPackage(@WhereArg String packageName);

    @Update(where = "package=? and activity=?")
    @ConstantValues(columns = { "dead", "titleCachedVersion" }, intValues = { 1, -1 }, nullColumns = "title")
    void invalidateTitle(@WhereArg String packageName, @WhereArg String activity);

    /**
     * Inserted rows get titleCachedVersion -1, the same value the invalidate calls write.
     */
    @ConstantValues(columns = "titleCachedVersion", intValues = -1)
    @Insert
    void insert(@ColumnValue(column = "package") String packageName, @ColumnValue(column = "activity") String activity,
        @ColumnValue(column = "location") int location, @ColumnValue(column = "title") String title,
        @ColumnValue(column = "folder") long folder);

    /**
     * Setting iconCachedVersion to -1 puts the row out of reach of clearIcon and
     * clearIconByPackage, which need a version of 0 or more, but within reach of clearStaleIcons.
     */
    @Update(where = "package=? and activity=?")
    @ConstantValues(columns = "iconCachedVersion", intValues = -1)
    boolean replaceIcon(@WhereArg String packageName, @WhereArg String activity, @ColumnValue(column = "icon") byte[] icon);

    @Update(where = "package=? and activity=? and iconCachedVersion>=0")
    @ConstantValues(nullColumns = "icon")
    void clearIcon(@WhereArg String packageName, @WhereArg String activity);

    @Update(where = "package=? and iconCachedVersion>=0")
    @ConstantValues(nullColumns = "icon")
    void clearIconByPackage(@WhereArg String packageName);

    /**
     * Sweeps icons whose version is negative, such as those stored by replaceIcon.
     */
    @Update(where = "icon is not null and iconCachedVersion<0")
    @ConstantValues(nullColumns = "icon")
    void clearStaleIcons();

    @Update(where = "package=? and activity=?")
    @ConstantValues(columns = "dead", intValues = 0)
    void markAlive(@WhereArg String packageName, @WhereArg String activity);

    @Query(columns = { "icon", "iconCachedVersion" }, where = "package=? and activity=?")
    IconRow queryIcon(@WhereArg String packageName, @WhereArg String activity);
}

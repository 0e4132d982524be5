/*
 * Declares, through orm annotations, the statements run on the appTypes table, which links a
 * package and activity pair to a type string; the orm builds each statement from the where clause
 * and the column bindings given here.
 */
package io.ilauncher.launcher.db;

import orm.ColumnValue;
import orm.Delete;
import orm.InsertWithConflict;
import orm.Query;
import orm.Table;
import orm.WhereArg;

import java.util.List;

@Table(name = "appTypes")
public interface AppTypeDao
{
    @Delete(where = "type=?")
    void deleteByType(@WhereArg String type);
    
    /**
     * Removes the rows for one package and activity pair, whatever their type.
     */
    @Delete(where = "package=? and activity=?")
    void deleteByPackageAndActivity(@WhereArg String packageName, @WhereArg String activity);

    @InsertWithConflict(conflictAlgorithm = 5)
    void insert(@ColumnValue(column = "package") String packageName, @ColumnValue(column = "activity") String activity,
        @ColumnValue(column = "type") String type);
    
    @Delete
    void deleteAll();

    /**
     * Selects the same columns as getAll, but is typed as a single AppTypeRow rather than a list.
     */
    @Query(columns = { "type", "package", "activity" })
    AppTypeRow queryAll();

    /**
     * Every row, read out at once, so the list outlives the query.
     */
    @Query(columns = { "type", "package", "activity" })
    List<AppTypeRow> getAll();

    /**
     * Matches on the same package and activity pair that deleteByPackageAndActivity uses, reading
     * only the type column.
     */
    @Query(columns = "type", where = "package=? and activity=?")
    boolean exists(@WhereArg String packageName, @WhereArg String activity);
}

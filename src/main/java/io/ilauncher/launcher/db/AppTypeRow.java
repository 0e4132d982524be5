/*
 * Typed view of an appTypes row; its getters map to the columns that AppTypeDao selects.
 */
package io.ilauncher.launcher.db;

import orm.Row;
import orm.RowColumn;

public interface AppTypeRow extends Row
{
    @RowColumn(name = "type")
    String getType();

    @RowColumn(name = "package")
    String getPackage();

    @RowColumn(name = "activity")
    String getActivity();
}

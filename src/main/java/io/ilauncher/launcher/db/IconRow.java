/*
 * Typed view of an icon blob and its cached version, as read by ApplicationDao.queryIcon.
 */
package io.ilauncher.launcher.db;

import orm.Row;
import orm.RowColumn;

public interface IconRow extends Row
{
    @RowColumn(name = "icon")
    byte[] getIcon();

    @RowColumn(name = "iconCachedVersion")
    int getIconCachedVersion();
}

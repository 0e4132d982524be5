/*
 * Holds one shortcut's fields, read from the given cursor column indexes.
 */
package io.ilauncher.launcher.backup;

import android.database.Cursor;

public class BackupShortcut {
	public String packageName, className, customizedTitle;
	public String iconHash;
	public int location;
	public long folder;

	public BackupShortcut() {
	}

	public BackupShortcut(Cursor c, int colPackage, int colClass,
			int colTitleFlags, int colTitle, int colLocation, int colFolder) {
		packageName = c.getString(colPackage);
		className = c.getString(colClass);
		// A title is kept only when the flags value is negative: -1 keeps it, 0 gives null.
		customizedTitle = c.getInt(colTitleFlags) < 0 ? c.getString(colTitle)
				: null;
		location = c.getInt(colLocation);
		folder = c.getLong(colFolder);
	}
}

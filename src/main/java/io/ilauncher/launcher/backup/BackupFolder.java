/*
 * Holds a folder's id, title and location, read from a cursor's current row through FolderTable.
 */
package io.ilauncher.launcher.backup;

import android.database.Cursor;

import io.ilauncher.launcher.db.FolderTable;

public class BackupFolder {
	public String title;
	public int location;
	public long id;

	public BackupFolder() {

	}

	public BackupFolder(Cursor c) {
		id = FolderTable.getFolderId(c);
		title = FolderTable.getFolderTitle(c);
		location = FolderTable.getFolderLocation(c);
	}
}

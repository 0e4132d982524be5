/*
 * Yes handler for the overwrite prompt in NewBackupFragment: it starts the backup with the
 * existing file as the BackupTask's target.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

import java.io.File;

class OverwriteConfirmListener implements android.content.DialogInterface.OnClickListener
{
	final NewBackupFragment fragment;
	final File file;

	OverwriteConfirmListener(NewBackupFragment fragment, File file)
	{
		this.fragment = fragment;
		this.file = file;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		fragment.startBackup(file);
	}
}

/*
 * Asks for a backup name and writes a new backup archive. onClick trims the typed name and
 * resolves it through BackupFragment.getBackupFile. An existing file first goes through a Yes/No
 * dialog whose Yes reaches startBackup via OverwriteConfirmListener; otherwise startBackup runs at
 * once. The BackupTask runs on the thread pool and reports to BackupDoneCallback, which pops this
 * screen when the backup succeeds.
 */
package io.ilauncher.launcher.preferences;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.ilauncher.launcher.backup.BackupTask;
import io.ilauncher.launcher2.R;
import iandroid.dialog.DialogFactory;
import iandroid.widget.preference.PreferenceEditText;

import java.io.File;

public class NewBackupFragment extends Fragment implements View.OnClickListener
{
	PreferenceEditText nameInput;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.new_backup);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_preference_make_new_backup, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		nameInput = (PreferenceEditText) view.findViewById(R.id.name);
		View makeButton = view.findViewById(R.id.make_new_backup);

		nameInput.addTextWatcher(new NameTextWatcher(this, makeButton));
		makeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Clicks are ignored unless both getActivity() and getView() return non-null.
		if (getActivity() != null && getView() != null)
		{
			nameInput.hideKeyboard();
			// Surrounding spaces are dropped before the name is used: '  weekly ' resolves to
			// weekly.zip in the backup directory.
			String backupName = nameInput.getText().toString().trim();
			File backupFile = BackupFragment.getBackupFile(backupName);
			if (backupFile.exists())
			{
				confirmOverwrite(backupName, backupFile);
			}
			else
			{
				startBackup(backupFile);
			}
		}
	}

	private void confirmOverwrite(String backupName, File backupFile)
	{
		FragmentActivity context = getActivity();
		if (context != null)
		{
			AlertDialog.Builder builder = DialogFactory.createAlertBuilder(context, DialogFactory.alertTheme);
			builder.setMessage(context.getString(R.string.confirm_overwrite_backup, backupName));
			// No closes the dialog with no backup written, and the existing file is kept.
			builder.setNegativeButton(android.R.string.no, null);
			builder.setPositiveButton(android.R.string.yes, new OverwriteConfirmListener(this, backupFile));
			builder.show();
		}
	}

	void startBackup(File backupFile)
	{
		// The same fragment is handed to both BackupTask and BackupDoneCallback; the callback pops
		// it only if it is still attached.
		new BackupTask(this, backupFile, new BackupDoneCallback(this)).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
	}
}

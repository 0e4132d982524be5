/*
 * Lists the backup archives in the backup directory and lets the user restore, overwrite, delete
 * or create them. loadBackups clears the list, shows the loading state, stops the folder observer
 * and starts a BackupListLoader on the thread pool. refreshBackupList then reconciles the child
 * views of backupList with the names in backupNames, and removeBackupFromList drops single
 * entries. Child 0 of backupList is never a backup entry, so every removal and lookup starts at
 * index 1. File names come from getBackupFileIn, which NewBackupFragment also uses through
 * getBackupFile, so both screens agree on the directory and the .zip suffix.
 */
package io.ilauncher.launcher.preferences;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.FileObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.ilauncher.launcher.StorageDirs;
import io.ilauncher.launcher.backup.BackupTask;
import io.ilauncher.launcher2.R;
import iandroid.dialog.DialogFactory;
import iandroid.fragment.FragmentStackActivity;

import java.io.File;
import java.util.ArrayList;

public class BackupFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Holds a fixed child at index 0 followed by one TextView per backup; null between
	 * onDestroyView and the next onViewCreated.
	 */
	ViewGroup backupList;
	View loadingContainer;
	private View loadingView;
	private TextView emptyView;
	File backupDir;
	/**
	 * Names backing the list; refreshBackupList and removeBackupFromList read and edit this list,
	 * not the files.
	 */
	ArrayList<String> backupNames = new ArrayList<String>();
	/**
	 * Non-null marks a load in progress, so loadBackups starts no second loader while it is set.
	 */
	BackupListLoader loader;
	private FileObserver backupObserver;
	/**
	 * When set at onViewCreated, the list is rebuilt from backupNames instead of starting a new
	 * load.
	 */
	boolean reloadPending;

	/**
	 * Loads the list of backups asynchronously
	 */
	void loadBackups()
	{
		if (loader == null)
		{
			clearBackupViews();
			showLoading();
			// The observer is stopped for the duration of the load; startWatchingBackups can
			// create a new one later only because stopping resets the field to null.
			stopWatchingBackups();
			loader = new BackupListLoader(this);
			loader.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	void showLoading()
	{
		if (getView() != null)
		{
			loadingContainer.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}

	void clearBackupViews()
	{
		if (backupList != null)
		{
			// Removes every child from index 1 to the end, keeping child 0; with only child 0
			// present it removes nothing.
			backupList.removeViews(1, backupList.getChildCount() - 1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// getBackupFile passes the same argument to StorageDirs.getBackupDir, so both resolve
		// names against the same directory.
		backupDir = StorageDirs.getBackupDir(1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_preference_backup, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		backupList = (ViewGroup) view.findViewById(R.id.backup_list);
		loadingContainer = view.findViewById(R.id.loading_container);
		loadingView = view.findViewById(R.id.loading);
		emptyView = (TextView) view.findViewById(R.id.empty);
		View makeNewBackup = view.findViewById(R.id.make_new_backup);

		emptyView.setText(R.string.no_backup_found);

		makeNewBackup.setOnClickListener(this);

		// The layout transition is enabled after the rebuild but before a fresh load, so restored
		// entries appear without animation while later additions and removals are animated.
		if (reloadPending)
		{
			refreshBackupList();
			enableLayoutTransition();
		}
		else
		{
			enableLayoutTransition();
			loadBackups();
		}
	}

	@Override
	public void onDestroy()
	{
		stopWatchingBackups();
		super.onDestroy();
	}

	private void enableLayoutTransition()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			backupList.setLayoutTransition(new LayoutTransition());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView()
	{
		// clearBackupViews tolerates a null backupList. The other view helpers are guarded by the
		// getView() check instead.
		backupList = null;
		loadingContainer = null;
		loadingView = null;
		emptyView = null;
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.backup);
	}

	void refreshBackupList()
	{
		// Does nothing unless both the view and the activity exist.
		if (getView() != null)
		{
			FragmentActivity activity = getActivity();
			if (activity != null)
			{
				if (backupNames.isEmpty())
				{
					clearBackupViews();
					showEmptyState();
				}
				else
				{
					loadingContainer.setVisibility(View.GONE);

					// Diffs in place: each existing entry whose text is still in the copy is kept
					// and struck from the copy, the rest are removed, and whatever remains in the
					// copy is appended. For children [fixed, a, b] and names [b, c]: a is not
					// found and removed, b is found and struck, leaving [c], which is then
					// inflated and added, giving [fixed, b, c].
					ArrayList<String> clonedList = new ArrayList<String>(backupNames);
					int backupGroupChildCount = backupList.getChildCount();
					// because we readjust the bounds after removing a child
					// this will make a difference
					for (int i = 1; i < backupGroupChildCount; i++)
					{
						TextView child = (TextView) backupList.getChildAt(i);
						int indexOfChild = clonedList.indexOf(child.getText().toString());
						if (indexOfChild == -1)
						{
							backupList.removeViewAt(i--);
							backupGroupChildCount--;
						}
						else
						{
							// Removing only one occurrence pairs each view with one name, so two
							// backups with the same text keep two views.
							clonedList.remove(indexOfChild);
						}
					}

					LayoutInflater inflater = LayoutInflater.from(activity);
					for (String name : clonedList)
					{
						TextView textView = (TextView) inflater.inflate(R.layout.fragment_preference_item_backup_item, backupList, false);
						// The shared id routes every entry's click to the backup_list_item case in
						// onClick, which uses the entry's text as the backup name.
						textView.setId(R.id.backup_list_item);
						textView.setText(name);
						textView.setOnClickListener(this);
						backupList.addView(textView);
					}
				}
			}
		}
	}

	private void showEmptyState()
	{
		loadingContainer.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.backup_list_item:
				showBackupOptions(((TextView) v).getText().toString());
				break;
			case R.id.make_new_backup:
				final FragmentStackActivity fragmentStack = (FragmentStackActivity) getActivity();
				fragmentStack.pushFragment(new NewBackupFragment());
				break;
		}

	}

	private void showBackupOptions(final String name)
	{
		FragmentActivity context = getActivity();
		if (context != null)
		{
			Resources resources = context.getResources();
			// The order of these items fixes the position passed to BackupDialogListener: 0
			// restore, 1 overwrite, 2 delete.
			final CharSequence[] items =
			{
					resources.getString(R.string.restore_this_backup),
					resources.getString(R.string.overwrite),
					resources.getString(R.string.delete)
			};
			AlertDialog.Builder dialog = DialogFactory.createAlertBuilder(context, DialogFactory.alertTheme);
			dialog.setItems(items, new BackupDialogListener(this, resources, name));
			dialog.setTitle(name);
			dialog.show();
		}
	}

	void deleteBackup(String name)
	{
		// Only the file is deleted and the result of delete() is not checked; backupNames and the
		// views are left as they are here.
		getBackupFileIn(backupDir, name).delete();

	}

	void overwriteBackup(String name)
	{
		// Passes null where NewBackupFragment.startBackup passes a BackupDoneCallback, so no
		// BackupDoneCallback pops a screen when this overwrite finishes.
		new BackupTask(this, getBackupFileIn(backupDir, name), null).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
	}

	void confirmThenRun(String message, final Runnable onYesClick)
	{
		FragmentActivity context = getActivity();
		// A null onYesClick shows no dialog at all; otherwise No simply closes the dialog and Yes
		// hands off to RunnableClickListener.
		if (onYesClick != null)
		{
			AlertDialog.Builder builder = DialogFactory.createAlertBuilder(context, DialogFactory.alertTheme);
			builder.setMessage(message);
			builder.setPositiveButton(android.R.string.yes, new RunnableClickListener(this, onYesClick));
			builder.setNegativeButton(android.R.string.no, null);
			builder.show();
		}
	}

	void restoreBackup(String name)
	{
		if (getActivity() != null)
		{
			new BackupRestoreTask(this, name).executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	void removeBackupFromList(String name)
	{
		if (backupNames.remove(name))
		{
			// Searches view indexes from 1 for the entry the PreferenceFilter accepts, yielding -1
			// when none matches; the name has already left backupNames at this point.
			int indexOfChild = org.zalteno.Stream.range(1, backupList.getChildCount()).findOrElse(PreferenceFilter.create(this, name), -1);
			if (indexOfChild != -1)
			{
				backupList.removeViewAt(indexOfChild);
			}
			// After the last backup is removed the empty message replaces the list.
			if (backupNames.isEmpty())
			{
				showEmptyState();
			}
		}
	}

	boolean isViewTextAt(String name, int backupListIndex)
	{
		// Casts the child at the given index to TextView and compares its text with name.
		return name.equals(((TextView) backupList.getChildAt(backupListIndex)).getText());
	}

	void startWatchingBackups()
	{
		// Creates and starts one observer per watching period; a second call while watching does
		// nothing.
		if (backupObserver == null)
		{
			// close-write, move and delete events
			backupObserver = new BackupFolderObserver(this, backupDir.getAbsolutePath(), 3784);
			backupObserver.startWatching();
		}
	}

	void stopWatchingBackups()
	{
		if (backupObserver != null)
		{
			backupObserver.stopWatching();
			backupObserver = null;
		}
	}

	public static File getBackupFile(String name)
	{
		return getBackupFileIn(StorageDirs.getBackupDir(1), name);
	}

	public static File getBackupFileIn(File parent, String name)
	{
		// The suffix check is case-sensitive: 'daily' becomes daily.zip, daily.zip stays as it is,
		// and Daily.ZIP becomes Daily.ZIP.zip.
		if (!name.endsWith(".zip"))
		{
			name = name + ".zip";
		}
		return new File(parent, name);
	}

}

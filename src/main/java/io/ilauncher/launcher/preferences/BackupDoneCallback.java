/*
 * Completion callback for a backup started from NewBackupFragment: on success it pops that
 * fragment off the stack if it is still attached to an activity; on failure the screen stays open.
 */
package io.ilauncher.launcher.preferences;

import android.support.v4.app.FragmentActivity;

import iandroid.fragment.FragmentStackActivity;

class BackupDoneCallback implements org.zalteno.function.Consumer<Boolean>
{
	final NewBackupFragment fragment;

	BackupDoneCallback(NewBackupFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void accept(Boolean successful)
	{
		if (successful)
		{
			FragmentActivity activity = fragment.getActivity();
			if (activity != null)
			{
				((FragmentStackActivity) activity).popFragment();
			}
		}

	}
}

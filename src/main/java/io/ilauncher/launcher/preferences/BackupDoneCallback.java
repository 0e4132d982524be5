package io.ilauncher.launcher.preferences;

import android.support.v4.app.x;

import iandroid.fragment.FragmentStackActivity;

class BackupDoneCallback implements org.b.a.b_2<Boolean>
{
	final NewBackupFragment fragment;

	BackupDoneCallback(NewBackupFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void a(Boolean successful)
	{
		// On failure the screen stays open, so the entered name is kept for another try.
		if (successful)
		{
			x activity = fragment.i();
			if (activity != null)
			{
				((FragmentStackActivity) activity).popFragment();
			}
		}

	}
}

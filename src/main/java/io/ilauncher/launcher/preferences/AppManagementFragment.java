package io.ilauncher.launcher.preferences;

import android.os.Bundle;
import android.support.v4.app.u;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.ilauncher.launcher2.R;
import iandroid.fragment.FragmentStackActivity;

/**
 * Menu screen in which each row pushes one sub-screen onto the FragmentStackActivity host.
 */
public class AppManagementFragment extends u implements View.OnClickListener
{

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_preference_management, container, false);
	}

	@Override
	public void d(Bundle savedInstanceState)
	{
		super.d(savedInstanceState);
		i().setTitle(R.string.app_management);
	}

	@Override
	public void a(View view, Bundle savedInstanceState)
	{
		// All four ids must exist in the layout, and the first two must be TextViews because of
		// the casts.
		super.a(view, savedInstanceState);
		((TextView) view.findViewById(R.id.add_shortcut)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.restore_hidden_apps)).setOnClickListener(this);
		view.findViewById(R.id.custom_font_management).setOnClickListener(this);
		view.findViewById(R.id.backup).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Clicks on any other id are ignored.
		switch (v.getId())
		{
			case R.id.add_shortcut:
				((FragmentStackActivity) i()).pushFragment(new AddShortcutFragment());
				break;
			case R.id.restore_hidden_apps:
				((FragmentStackActivity) i()).pushFragment(new RestoreHiddenAppsFragment());
				break;
			case R.id.backup:
				((FragmentStackActivity) i()).pushFragment(new BackupFragment());
				break;
			case R.id.custom_font_management:
				((FragmentStackActivity) i()).pushFragment(new FontManagementFragment());
				break;
		}
	}
}

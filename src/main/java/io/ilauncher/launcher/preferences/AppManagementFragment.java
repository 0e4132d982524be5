/*
 * Shows the app management menu: onCreateView inflates the layout, onViewCreated routes clicks on
 * four rows to this fragment, and onClick pushes the matching sub-screen onto the host activity's
 * fragment stack. The title is set in onActivityCreated, once the host activity exists. Every push
 * casts getActivity() to FragmentStackActivity, so the fragment works only inside such a host.
 */
package io.ilauncher.launcher.preferences;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.ilauncher.launcher2.R;
import iandroid.fragment.FragmentStackActivity;

public class AppManagementFragment extends Fragment implements View.OnClickListener
{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_preference_management, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.app_management);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		((TextView) view.findViewById(R.id.add_shortcut)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.restore_hidden_apps)).setOnClickListener(this);
		view.findViewById(R.id.custom_font_management).setOnClickListener(this);
		view.findViewById(R.id.backup).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// Each row id maps to a fresh fragment instance on every click; an id not listed here
		// falls through the switch and does nothing.
		switch (v.getId())
		{
			case R.id.add_shortcut:
				((FragmentStackActivity) getActivity()).pushFragment(new AddShortcutFragment());
				break;
			case R.id.restore_hidden_apps:
				((FragmentStackActivity) getActivity()).pushFragment(new RestoreHiddenAppsFragment());
				break;
			case R.id.backup:
				((FragmentStackActivity) getActivity()).pushFragment(new BackupFragment());
				break;
			case R.id.custom_font_management:
				((FragmentStackActivity) getActivity()).pushFragment(new FontManagementFragment());
				break;
		}
	}
}

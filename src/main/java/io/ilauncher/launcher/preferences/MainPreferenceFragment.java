/*
 * Root settings screen that opens the sub-screens and restarts the launcher when display settings
 * changed while it was alive. onCreate snapshots layout, icon size and the navigation bar flag;
 * onDestroy compares the snapshot with the current preferences and calls restartLauncher on the
 * running LauncherActivity if they differ. Clicks push sub-fragments onto the
 * FragmentStackActivity host, clear this app as the default home, or start sign-in for the full
 * version, whose status reaches refreshRegistration through RegisterStatusListener.
 */
package io.ilauncher.launcher.preferences;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.LauncherDatabase;
import io.ilauncher.launcher.db.FolderDao;
import io.ilauncher.launcher2.R;
import iandroid.fragment.FragmentStackActivity;
import iandroid.util.ViewStubs;

public class MainPreferenceFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Snapshot taken once in onCreate; hasSettingsChanged compares the current preferences against
	 * these three fields.
	 */
	private String layout;
	private IconSize iconSize;
	/**
	 * Holds isNavigationBarEnabled(), as read in loadSettings.
	 */
	private boolean showLabels;
	/**
	 * Reacts only to the last_register_status key, forwarding it to refreshRegistration.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new RegisterStatusListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loadSettings();
	}

	private void loadSettings()
	{
		AppPreferences preferences = AppPreferences.getInstance();
		layout = preferences.getLayout();
		iconSize = preferences.getIconSize();
		showLabels = preferences.isNavigationBarEnabled();
	}

	@Override
	public void onDestroy()
	{
		// Runs before super.onDestroy, so the comparison covers every change made between onCreate
		// and destruction.
		restartIfChanged();
		super.onDestroy();
	}

	private void restartIfChanged()
	{
		if (hasSettingsChanged())
		{
			LauncherActivity launcher = App.getActivity();
			// No restart happens when no LauncherActivity is running.
			if (launcher != null)
			{
				launcher.restartLauncher();
			}
		}
	}

	private boolean hasSettingsChanged()
	{
		// A changed layout always counts as a change; icon size and the navigation bar flag are
		// compared only when the layout is the same. For example a non-tablet layout switched to
		// tablet returns true and clears folder caches, while an unchanged layout with the same
		// icon size and flag returns false.
		boolean changed = true;
		AppPreferences preferences = AppPreferences.getInstance();
		String newLayout = preferences.getLayout();
		if (layout.equals(newLayout))
		{
			changed = iconSize != preferences.getIconSize() || showLabels != preferences.isNavigationBarEnabled();
		}
		else if ("tablet".equals(newLayout) || "tablet".equals(layout))
		{
			// This check has a side effect: switching to or from "tablet" clears every folder's
			// cached icon ahead of the restart.
			LauncherDatabase database = LauncherDatabase.getInstance();
			database.getDao(FolderDao.class).clearCachedContent();
		}
		return changed;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_preference_main, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		((TextView) view.findViewById(R.id.preference_item_personalization)).setOnClickListener(this);
		view.findViewById(R.id.preference_item_search).setOnClickListener(this);
		((TextView) view.findViewById(R.id.preference_item_app_management)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.preference_item_user_interface)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.exit_launcher)).setOnClickListener(this);

		ViewStubs.setup(((ViewStub) view.findViewById(R.id.purchase_full_version)));
		view.findViewById(R.id.purchase_full_version).setOnClickListener(this);

		refreshRegistration();
	}

	void refreshRegistration()
	{
	}

	@Override
	public void onDestroyView()
	{
		// Any failure while unregistering is swallowed so that super.onDestroyView still runs.
		try
		{
			AppPreferences.getInstance().unregisterListener(preferenceListener);
		}
		catch (Throwable ignored)
		{
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v)
	{
		// Assumes getActivity() is a FragmentStackActivity. Any other host throws ClassCastException here.
		FragmentStackActivity fragmentStack = (FragmentStackActivity) getActivity();
		switch (v.getId())
		{
			case R.id.preference_item_personalization:
				fragmentStack.pushFragment(new PersonalizationFragment());
				break;
			case R.id.preference_item_search:
				fragmentStack.pushFragment(new SearchPreferenceFragment());
				break;
			case R.id.preference_item_app_management:
				fragmentStack.pushFragment(new AppManagementFragment());
				break;
			case R.id.preference_item_user_interface:
				fragmentStack.pushFragment(new UserInterfaceFragment());
				break;
			case R.id.exit_launcher:
				clearDefaultLauncher();
				break;
			case R.id.purchase_full_version:
				// The full version is bought by signing in; the answer comes back as last_register_status.
				if (App.getActivity() != null)
					App.getActivity().signIn();
				break;
		}
	}

	private void clearDefaultLauncher()
	{
		LauncherActivity launcher = App.getActivity();
		if (launcher != null)
		{
			PackageManager pm = launcher.getPackageManager();
			try
			{
				// A SecurityException from clearing preferred activities is ignored, so both
				// activities still finish.
				pm.clearPackagePreferredActivities(launcher.getPackageName());
			}
			catch (SecurityException ignored)
			{
			}
			// The launcher activity is finished first, then the settings activity hosting this
			// fragment.
			launcher.finish();
		}
		getActivity().finish();
	}
}

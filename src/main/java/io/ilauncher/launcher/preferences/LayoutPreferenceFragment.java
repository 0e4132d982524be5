/*
 * Watches the layout preference while this screen's view exists and checks each new layout against
 * the screen height. pendingLayout starts as the stored layout and records the last layout
 * accepted, either directly or through the warning dialog. When the screen is shorter than the
 * layout needs, showNotTallDialog lets LayoutConfirmListener accept the new layout or
 * ApplyLayoutListener write pendingLayout back to the preferences.
 */
package io.ilauncher.launcher.preferences;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.LauncherLayout;
import io.ilauncher.launcher2.R;
import iandroid.dialog.DialogFactory;
import iandroid.util.DisplayCompat;

public class LayoutPreferenceFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
	String pendingLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_preference_layouts, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		AppPreferences preferences = AppPreferences.getInstance();
		pendingLayout = preferences.getLayout();
		// Paired with the unregistration in onDestroyView(). pendingLayout is seeded first, so the first
		// callback already has a layout to fall back to.
		preferences.registerListener(this);
	}

	@Override
	public void onDestroyView()
	{
		AppPreferences.getInstance().unregisterListener(this);
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.layout);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Only changes to the layout key are handled; the new value is read back from
		// AppPreferences rather than from the SharedPreferences argument.
		if ("layout".equals(key))
		{
			String layout = AppPreferences.getInstance().getLayout();
			// The tablet layout is accepted without any height check.
			if ("tablet".equals(layout))
			{
				pendingLayout = layout;
			}
			else
			{
				LauncherActivity activity = App.getActivity();
				// With no launcher activity running, the change is neither checked nor recorded,
				// and pendingLayout keeps its previous value.
				if (activity != null)
				{
					int columns = LauncherLayout.columnsFor(layout);
					int statusBarHeight = activity.getStatusBarHeight();
					// usableHeight comes from the launcher settings for the new layout's column
					// count and the status bar height; for example a display height of 1280
					// against a required 1400 opens the warning, while 1500 accepts the layout.
					int usableHeight = activity.getLauncherModel().getSettings().cellOffset(statusBarHeight, columns);
					Point point = rapid.decoder.b.n.d.e();
					DisplayCompat.getSize(activity.getWindowManager().getDefaultDisplay(), point);
					int screenHeight = point.y;
					rapid.decoder.b.n.d.c(point);
					// the screen is too short for the chosen layout
					if (screenHeight < usableHeight)
					{
						showNotTallDialog(layout);
					}
					else
					{
						pendingLayout = layout;
					}
				}
			}
		}
	}

	private void showNotTallDialog(String layout)
	{
		FragmentActivity activity = getActivity();
		if (activity != null)
		{
			AlertDialog.Builder dialog = DialogFactory.createAlertBuilder(activity, DialogFactory.alertTheme);
			dialog.setMessage(activity.getString(R.string.message_device_not_tall));
			// No writes pendingLayout, still the layout accepted before this change, back through
			// ApplyLayoutListener; Yes keeps the new layout via LayoutConfirmListener.
			dialog.setNegativeButton(android.R.string.no, new ApplyLayoutListener(this));
			dialog.setPositiveButton(android.R.string.yes, new LayoutConfirmListener(this, layout));
			dialog.show();
		}
	}
}

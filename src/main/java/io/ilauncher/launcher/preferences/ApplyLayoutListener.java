/*
 * Dialog button handler that writes the layout currently held in
 * LayoutPreferenceFragment.pendingLayout back into AppPreferences and applies the change.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

class ApplyLayoutListener implements DialogInterface.OnClickListener
{
	final LayoutPreferenceFragment fragment;

	ApplyLayoutListener(LayoutPreferenceFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		AppPreferences.getInstance().setLayout(fragment.pendingLayout).apply();
	}
}

/*
 * Yes handler for the layout height warning: it stores the chosen layout in the fragment's
 * pendingLayout without writing anything to AppPreferences.
 */
package io.ilauncher.launcher.preferences;

import android.content.DialogInterface;

class LayoutConfirmListener implements DialogInterface.OnClickListener
{
	final LayoutPreferenceFragment fragment;
	final String layout;

	LayoutConfirmListener(LayoutPreferenceFragment fragment, String layout)
	{
		this.fragment = fragment;
		this.layout = layout;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		fragment.pendingLayout = layout;
	}
}

/*
 * Preference listener for MainPreferenceFragment that forwards changes of the last_register_status
 * key to the fragment's refreshRegistration and ignores all other keys.
 */
package io.ilauncher.launcher.preferences;

import android.content.SharedPreferences;

class RegisterStatusListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
	final MainPreferenceFragment fragment;

	RegisterStatusListener(MainPreferenceFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		if ("last_register_status".equals(key))
		{
			fragment.refreshRegistration();
		}
	}
}

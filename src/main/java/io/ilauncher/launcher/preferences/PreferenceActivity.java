/*
 * Settings host that starts with the main preference fragment and records whether any default
 * shared preference changed while it was open. If one did, onDestroy calls
 * App.markDataChanged(false, true), the same call made after a font import.
 */
package io.ilauncher.launcher.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import io.ilauncher.launcher.App;
import iandroid.fragment.FragmentStackActivity;

public class PreferenceActivity extends FragmentStackActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    private SharedPreferences prefs;
    private boolean settingsChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pushFragment(new MainPreferenceFragment());
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Registered in onCreate and removed in onDestroy, so only changes made during this
        // activity's lifetime set the flag.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        if (settingsChanged) {
            App.markDataChanged(false, true);
        }
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any key counts, and the flag is never reset, so a single change is enough.
        settingsChanged = true;
    }
}

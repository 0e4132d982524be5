package iandroid.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Extension of the Preference Store which provides access to the default Shared Preferences.
 */
public class SharedPreferenceStore extends PreferenceStore {
    /**
     * SharedPreferences holds its change listeners only weakly, so this field keeps a strong
     * reference to the forwarder.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener forwarder;
    private SharedPreferences preferences;

    public SharedPreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // apply() persists in the background, but getters on the same SharedPreferences see the
        // new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void addListener(PreferenceListener listener) {
        // The base class records the listener. One forwarder calls notifyChanged for all of
        // them, so each change reaches each listener once.
        super.addListener(listener);
        if (forwarder == null) {
            forwarder = new PreferenceForwarder(this);
            preferences.registerOnSharedPreferenceChangeListener(forwarder);
        }
    }
}

package iandroid.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

/**
 * Extension of the Preference Store which provides access to the default Shared Preferences.
 */
public class SharedPreferenceStore extends PreferenceStore {
    /**
     * SharedPreferences holds its change listeners only weakly, so this map keeps a strong
     * reference to each forwarder.
     */
    private HashMap<PreferenceListener, SharedPreferences.OnSharedPreferenceChangeListener> listenerMap;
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
        // The base class records the listener first; a listener already in the map gets no second
        // forwarder.
        super.addListener(listener);
        if (listenerMap == null) listenerMap = new HashMap<>();
        else if (listenerMap.containsKey(listener)) return;

        // The forwarder calls this listener alone.
        SharedPreferences.OnSharedPreferenceChangeListener forwarder = new PreferenceForwarder(this, listener);
        listenerMap.put(listener, forwarder);
        preferences.registerOnSharedPreferenceChangeListener(forwarder);
    }

    @Override
    public void removeListener(PreferenceListener listener) {
        super.removeListener(listener);
        SharedPreferences.OnSharedPreferenceChangeListener forwarder = listenerMap == null ? null : listenerMap.remove(listener);
        if (forwarder != null) preferences.unregisterOnSharedPreferenceChangeListener(forwarder);
    }
}

package iandroid.preference;

import android.content.SharedPreferences;

/** Forwards changes of the shared preferences to the listeners of the owning store. */
class PreferenceForwarder implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SharedPreferenceStore owner;
    /**
     * Keeps the owning store so each change reaches that store's whole listener list.
     */
    PreferenceForwarder(SharedPreferenceStore store) {
        owner = store;
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key is passed through unchanged.
        owner.notifyChanged(key);
    }
}

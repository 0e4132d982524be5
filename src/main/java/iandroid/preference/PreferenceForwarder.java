package iandroid.preference;

import android.content.SharedPreferences;

/** Forwards changes of the shared preferences to one listener of the owning store. */
class PreferenceForwarder implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SharedPreferenceStore owner;
    final PreferenceListener listener;
    /**
     * Each listener has a forwarder of its own, so each change reaches it once.
     */
    PreferenceForwarder(SharedPreferenceStore store, PreferenceListener listener) {
        owner = store;
        this.listener = listener;
    }
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key is passed through unchanged.
        listener.onValueChanged(owner, key);
    }
}

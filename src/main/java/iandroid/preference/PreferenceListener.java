package iandroid.preference;

/**
 * Callback registered through PreferenceStore.addListener; registering the same listener again has
 * no effect.
 */
public interface PreferenceListener {
    /**
     * Called when a preference value is changed, added, or removed.
     * @param store The PreferenceStore where the value was changed.
     * @param key The key of the preference value that was changed.
     */
    void onValueChanged(PreferenceStore store, String key);
}

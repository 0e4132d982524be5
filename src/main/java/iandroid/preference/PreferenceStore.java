/*
 * Holds an abstract key-value store of strings and booleans with its own list of change listeners.
 * Subclasses supply storage and call notifyChanged after a change, which calls each registered
 * listener in the order it was added.
 */
package iandroid.preference;

import java.util.ArrayList;

public abstract class PreferenceStore {
    private ArrayList<PreferenceListener> listeners;

    public abstract String getString(String key, String defaultValue);

    public abstract boolean getBoolean(String key, boolean defaultValue);

    public abstract void putString(String key, String value);

    public abstract void putBoolean(String key, boolean value);

    /** Registers a listener for changes to this store. */
    public void addListener(PreferenceListener listener) {
        if (listener == null) return;
        // The list is created on the first registration; a null or already registered listener is
        // not added, so each listener is called once per change.
        if (listeners == null) listeners = new ArrayList<>();
        else if (listeners.contains(listener)) return;
        listeners.add(listener);
    }

    /** Stops calling a listener that addListener registered. */
    public void removeListener(PreferenceListener listener) {
        if (listeners != null) listeners.remove(listener);
    }

    protected void notifyChanged(String key) {
        if (listeners == null) return;
        for (PreferenceListener listener : listeners) {
            listener.onValueChanged(this, key);
        }
    }
}

/*
 * Hands out one shared store, built from the context given on the first call and returned
 * unchanged by every later call.
 */
package iandroid.preference;

import android.content.Context;

public class PreferenceStores {
    private static PreferenceStore instance;

    public static PreferenceStore get(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceStore(context);
        }
        return instance;
    }
}

/*
 * Saves three font names as strings in the shared AppPreferences store, each under its own key,
 * and reads them back.
 */
package io.ilauncher.launcher.preferences;

public class FontPreferences {
    public static void saveFontNames(String fontRace, String fontLatoBold, String fontLatoRegular) {
        // All three values go into one editor, and apply() commits them together asynchronously.
        AppPreferences.getInstance().prefs.edit().putString("a.a", fontRace)
                .putString("a.b", fontLatoBold)
                .putString("a.c", fontLatoRegular).apply();
    }

    /**
     * Returns null until saveFontNames has stored a value; the same holds for the other two
     * getters.
     */
    public static Object getStoredFontOne() {
        return AppPreferences.getInstance().prefs.getString("a.a", null);
    }

    public static Object getStoredFontTwo() {
        return AppPreferences.getInstance().prefs.getString("a.b", null);
    }

    public static Object getStoredFontThree() {
        return AppPreferences.getInstance().prefs.getString("a.c", null);
    }
}

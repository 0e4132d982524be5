/*
 * Wraps the default shared preferences in a lazily created singleton with typed getters and
 * chainable setters. Setters write into one editor held in the editor field and created on demand
 * by getEditor. Nothing is persisted until apply() pushes that editor and drops it, and
 * getInstance calls apply() on every call, so pending edits are flushed at the latest by the next
 * getInstance. getLayout and getIconSize also migrate older keys into the current ones the first
 * time they run, writing the result back. App.instance must be set before the first getInstance,
 * because the prefs field reads it at construction.
 */
package io.ilauncher.launcher.preferences;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher2.R;

import java.util.HashMap;

public class AppPreferences {
    private static AppPreferences instance;
    /**
     * Holds the fallback font name per role, used by getFont when no value is stored; a role
     * missing from this map falls back to null.
     */
    private HashMap<FontRole, String> defaultFonts = new HashMap<>();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
    /**
     * Holds the edits shared by all setters until apply() runs; null means nothing is pending.
     */
    private android.content.SharedPreferences.Editor editor;

    private AppPreferences() {
        initDefaultFonts();
    }

    private void initDefaultFonts() {
        defaultFonts.put(FontRole.GENERAL, "__default__");
        defaultFonts.put(FontRole.FOLDER_TITLE, "__default_thin__");
        defaultFonts.put(FontRole.CALENDAR_ICON_DAY, "__default_thin__");
        defaultFonts.put(FontRole.BADGE_COUNT, "__default_thin__");
    }

    public String getDefaultFont(FontRole role) {
        return defaultFonts.get(role);
    }

    public boolean isShortcutAllowed() {
        return prefs.getBoolean("allowShortcut", true);
    }

    public AppPreferences setLayout(String layout) {
        getEditor().putString("layout", layout);
        return this;
    }

    /**
     * On first read this derives the layout from older boolean keys: tabletLayout true gives
     * "tablet", otherwise 5rows true gives "5rows", otherwise the default_layout resource string.
     * The chosen value is stored under "layout" and applied, so later calls take only the first
     * branch. The apply here also flushes any other setter edits still pending.
     */
    public String getLayout() {
        String layout = prefs.getString("layout", null);
        if (layout == null) {
            if (prefs.getBoolean("tabletLayout", false)) {
                getEditor().putString("layout", "tablet");
                apply();
                layout = "tablet";
            } else if (prefs.getBoolean("5rows", false)) {
                getEditor().putString("layout", "5rows");
                apply();
                layout = "5rows";
            } else {
                layout = App.instance.getResources().getString(R.string.default_layout);
                getEditor().putString("layout", layout);
                apply();
            }
        }
        return layout;
    }

    /**
     * A stored name is parsed with IconSize.valueOf; a missing name, or one that matches no
     * constant, falls through to migration. The old enableStretch key maps true to OLD_STYLE_ZOOM
     * and false to NORMAL and is then removed. With no such key the size is FIT.
     */
    public IconSize getIconSize() {
        String sizeName = prefs.getString("icon_size", null);
        if (sizeName != null) {
            try {
                return IconSize.valueOf(sizeName);
            } catch (IllegalArgumentException e) {

            }
        }

        editor = getEditor();
        IconSize iconSize;
        if (prefs.contains("enableStretch")) {
            if (prefs.getBoolean("enableStretch", false)) {
                iconSize = IconSize.OLD_STYLE_ZOOM;
            } else {
                iconSize = IconSize.NORMAL;
            }

            editor.remove("enableStretch");
        } else {
            iconSize = IconSize.FIT;
        }

        // commit() writes synchronously, together with any setter edits still pending in the
        // shared editor.
        editor.putString("icon_size", iconSize.name()).commit();
        return iconSize;
    }

    public boolean isAnimationOnResume() {
        return prefs.getBoolean("animationOnResume", true);
    }

    public boolean isAnimationEnabled() {
        // Animation is governed by the same animationOnResume key.
        return isAnimationOnResume();
    }

    public String getLocale() {
        return prefs.getString("locale", null);
    }

    /**
     * Double-checked creation under the class lock, so only one instance is made.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }

        // Flushes edits left pending by an earlier chain of setters before handing the instance
        // out.
        return instance.apply();
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public String getFontColor() {
        return prefs.getString("fontColor", "auto");
    }

    public AppPreferences setLocale(String locale) {
        getEditor().putString("locale", locale);
        return this;
    }

    /**
     * Builds the key from the lower-cased role name, e.g. FOLDER_TITLE gives "font_folder_title".
     */
    public static String getFontKey(FontRole role) {
        return "font_" + role.name().toLowerCase();
    }

    public String getFont(FontRole role) {
        return prefs.getString(getFontKey(role), defaultFonts.get(role));
    }

    public AppPreferences setFont(FontRole role, String value) {
        getEditor().putString(getFontKey(role), value);
        return this;
    }

    public long getDecorationVersion() {
        return prefs.getLong("decoration_version", 0L);
    }

    public AppPreferences setDecorationVersion(long version) {
        getEditor().putLong("decoration_version", version);
        return this;
    }

    public long getPreferencesStateVersion() {
        return prefs.getLong("preferences_state_version", 0L);
    }

    public AppPreferences setPreferencesStateVersion(long version) {
        getEditor().putLong("preferences_state_version", version);
        return this;
    }

    /**
     * Returns this so it can end a chain such as setFont(...).setFontColor(...).apply(); with
     * nothing pending it does nothing.
     */
    public AppPreferences apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }

        return this;
    }

    @SuppressLint("CommitPrefEdits")
    private android.content.SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = prefs.edit();
        }

        return editor;
    }

    public AppPreferences setFontColor(String color) {
        getEditor().putString("fontColor", color);
        return this;
    }

    public AppPreferences setAnimationOnResume(boolean animationEnabled) {
        getEditor().putBoolean("animationOnResume", animationEnabled);
        return this;
    }

    public AppPreferences setIconSize(IconSize size) {
        getEditor().putString("icon_size", size.name());
        return this;
    }

    public boolean isSearchEnabled() {
        return prefs.getBoolean("search_enabled", true);
    }

    public boolean isMenuButtonEnabled() {
        return prefs.getBoolean("menu_button_enabled", true);
    }

    public AppPreferences setSearchEnabled(boolean searchEnabled) {
        getEditor().putBoolean("search_enabled", searchEnabled);
        return this;
    }

    public AppPreferences setMenuButtonEnabled(boolean navBarEnabled) {
        getEditor().putBoolean("menu_button_enabled", navBarEnabled);
        return this;
    }

    public boolean isNavigationBarEnabled() {
        return prefs.getBoolean("navigation_bar_enabled", true);
    }

    public AppPreferences setNavigationBarEnabled(boolean enabled) {
        getEditor().putBoolean("navigation_bar_enabled", enabled);
        return this;
    }

    /**
     * -1 means no version has been stored.
     */
    public int getAppVersion() {
        return prefs.getInt("appVersion", -1);
    }

    public AppPreferences setAppVersion(int appVersion) {
        getEditor().putInt("appVersion", appVersion);
        return this;
    }

    public boolean isDockbarInitiallySet() {
        return prefs.getBoolean("dockbar_initially_set", false);
    }

    public AppPreferences setDockbarInitiallySet(boolean initiallySet) {
        getEditor().putBoolean("dockbar_initially_set", initiallySet);
        return this;
    }

    public boolean isSearchSlideToLeft() {
        return prefs.getBoolean("search_slide_to_left", true);
    }
}

package io.ilauncher.launcher.theme;

import android.net.Uri;

/**
 * One installed icon pack. The families (GO, Nova, generic) read their name, description and
 * appfilter their own way; the settings screens use the names below.
 */
public abstract class ThemeInfo {
    protected String packageName;

    public abstract String getName();

    public abstract Uri getIconUri();

    public abstract String getDescription();

    public abstract void loadAppFilter() throws Exception;

    public abstract void loadInfo() throws Exception;

    public String getThemeName() {
        return getName();
    }

    public String getThemeInfo() {
        return getDescription();
    }

    /** Packs are told apart by their package, so a package found by two families is listed once. */
    public String getKey() {
        return packageName;
    }

    public void loadThemeConfig() throws Exception {
        loadInfo();
    }

    public void applyAppFilter() throws Exception {
        loadAppFilter();
    }
}

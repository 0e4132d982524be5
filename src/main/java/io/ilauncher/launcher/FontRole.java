package io.ilauncher.launcher;

/**
 * Different usages of font.
 */
public enum FontRole {
    /**
     * AppPreferences.getFont takes a role and gives the font name that TypefaceCache loads.
     */
    GENERAL,
    FOLDER_TITLE,
    CALENDAR_ICON_DAY,
    BADGE_COUNT
}

/*
 * Gson-serialized copy of user preferences stored as section 3. readFrom fills it from
 * AppPreferences when backing up, and restorePreferences pushes the fields back through chained
 * setters. Fonts are keyed by FontRole constant name, with one entry per role.
 */
package io.ilauncher.launcher.backup;

import io.ilauncher.launcher.FontRole;
import io.ilauncher.launcher.preferences.AppPreferences;
import io.ilauncher.launcher.preferences.IconSize;

import java.util.HashMap;
import java.util.Map;

/** Backup entity contains user preferences. */
public class PreferencesSnapshot {
  /**
   * Both versions start at -1 and readFrom does not assign them, so a snapshot filled only by
   * readFrom restores -1.
   */
  public long decorationVersion = -1;
  public long preferencesStateVersion = -1;
  public String layout;
  public String fontColor;
  public boolean transitionAnimation;
  public boolean isMenuButtonEnabled;
  public boolean isSearchEnabled;
  public boolean isNavigationBarEnabled;
  public IconSize iconSize;
  public Map<String, String> fonts;

  public void readFrom(AppPreferences preferences) {
    layout = preferences.getLayout();
    fontColor = preferences.getFontColor();
    transitionAnimation = preferences.isAnimationOnResume();
    iconSize = preferences.getIconSize();
    isSearchEnabled = preferences.isSearchEnabled();
    isMenuButtonEnabled = preferences.isMenuButtonEnabled();
    isNavigationBarEnabled = preferences.isNavigationBarEnabled();
    fonts = new HashMap<>();

    for (FontRole role : FontRole.values()) {
      fonts.put(role.name(), preferences.getFont(role));
    }
  }
}

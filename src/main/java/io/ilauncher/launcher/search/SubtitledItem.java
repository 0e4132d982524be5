/*
 * Base for list items that show a second text line besides their title.
 */
package io.ilauncher.launcher.search;

public abstract class SubtitledItem extends ListItem {
    public abstract String getSubtitle();
}

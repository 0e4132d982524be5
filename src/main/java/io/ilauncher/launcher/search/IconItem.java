/*
 * List item whose icon is loaded into the object passed to loadIcon.
 */
package io.ilauncher.launcher.search;

public abstract class IconItem extends ListItem {
    public abstract void loadIcon(rapid.decoder.a.m<?> shortFingers);
}

/*
 * List item with a subtitle and heading in addition to its title, as bound by DetailedViewHolder.
 */
package io.ilauncher.launcher.search;

public abstract class TwoLineItem extends ListItem {
    public abstract String getSubtitle();

    public abstract String getHeading();
}

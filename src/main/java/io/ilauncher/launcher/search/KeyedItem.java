/*
 * Icon item that also supplies the description shown by DescriptionViewHolder.
 */
package io.ilauncher.launcher.search;

public abstract class KeyedItem extends IconItem {

    public abstract String getDescription();
}

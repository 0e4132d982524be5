/*
 * Narrows PageCollection to ItemPage types without adding any members.
 */
package io.ilauncher.launcher;

public interface ItemCollection<T extends ItemPage> extends PageCollection<T> {
}

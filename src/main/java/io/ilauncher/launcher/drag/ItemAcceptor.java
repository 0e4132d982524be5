/*
 * Receives the dropped item; returning true lets the controller hide the floating view.
 */
package io.ilauncher.launcher.drag;

import io.ilauncher.launcher.model.LauncherItem;

public interface ItemAcceptor {
	public boolean accept(LauncherItem item);
}

/*
 * Contract for search results that act when clicked, given the launcher activity.
 */
package io.ilauncher.launcher.search;

import io.ilauncher.launcher.LauncherActivity;

public interface Launchable {

    void launch(LauncherActivity activity);

}

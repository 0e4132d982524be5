/*
 * Wraps a launcher item as a search result: its label is the title, and launching goes through the
 * activity.
 */
package io.ilauncher.launcher.search;

import android.content.Context;

import io.ilauncher.launcher.IconLoader;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.model.LauncherItem;

public class AppResult extends KeyedItem implements Launchable {
    private IconLoader host;
    private LauncherItem appInfo;
    private String description;

    public AppResult(IconLoader host, LauncherItem info, String description) {
        this.host = host;
        this.appInfo = info;
        this.description = description;
    }

    @Override
    public String getTitle(Context context) {
        return appInfo.getLabel();
    }

    @Override
    public void launch(LauncherActivity activity) {
        activity.launchItem(appInfo);
    }

    @Override
    public void loadIcon(rapid.decoder.a.m<?> shortFingers) {
        // The icon is loaded through host, handed to the passed object with false, and then
        // recycleIcon is called, in that order.
        appInfo.loadIcon(host);
        shortFingers.a(appInfo.getIcon(), false);
        appInfo.recycleIcon();
    }

    @Override
    public String getDescription() {
        return description;
    }
}

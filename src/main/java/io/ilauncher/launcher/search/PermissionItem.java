/*
 * Search row shown in place of results when a permission is missing. Its title fills the given
 * name into a string resource, and launching it asks the system for the listed permissions under
 * the given request code.
 */
package io.ilauncher.launcher.search;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher2.R;

public class PermissionItem extends ListItem implements Launchable {
    private String name;
    private int requestCode;
    private String[] permissions;

    public PermissionItem(String name, int requestCode, String... permissions) {
        this.name = name;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    @Override
    public void launch(LauncherActivity activity) {
        // Flags the activity before the system permission dialog appears; what the flag changes is
        // decided inside LauncherActivity.
        activity.setLaunchingExternal();
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.app_permission_required_for_search, name);
    }
}

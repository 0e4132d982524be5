/*
 * Builds a home-screen shortcut from a shortcut-install intent: the icon comes as a bitmap extra
 * or as a resource in another package, the launch target is the nested shortcut intent, and the
 * label is the shortcut name. Any missing or wrongly typed part yields null rather than a partly
 * filled object.
 */
package io.ilauncher.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

public class ShortcutInfo {
    public Bitmap icon;
    public String label;
    public Intent intent;

    /**
     * The bitmap extra takes priority when both icon extras are present.
     */
    public static ShortcutInfo parse(Intent intent, IconLoader iconFactory) {
        Bitmap bitmap;

        if (intent.hasExtra(Intent.EXTRA_SHORTCUT_ICON)) {
            // load raw icon bitmap
            final Parcelable extra = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
            if (!(extra instanceof Bitmap)) {
                return null;
            }

            bitmap = (Bitmap) extra;
        } else if (intent.hasExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)) {
            // load icon from the resources of the shortcut's package
            final Parcelable extra = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            if (!(extra instanceof Intent.ShortcutIconResource)) {
                return null;
            }

            final Intent.ShortcutIconResource iconResource = (Intent.ShortcutIconResource) extra;

            try {
                // A package that is not installed throws NameNotFoundException, which is turned
                // into a null result below.
                Resources resources = App.instance.getPackageManager().getResourcesForApplication(iconResource.packageName);
                if (resources == null) {
                    return null;
                }

                // With null type and package the name must be fully qualified, such as
                // "pkg:drawable/icon"; an unknown name gives id 0, and getDrawable(0) throws
                // Resources.NotFoundException, also turned into null.
                int id = resources.getIdentifier(iconResource.resourceName, null, null);
                Drawable iconDrawable = resources.getDrawable(id);

                bitmap = BitmapUtils.drawableToBitmap(iconDrawable);

            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                return null;
            }
        } else {
            return null;
        }

        // parse intent

        final Intent launchTargetIntent = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (launchTargetIntent == null) {
            return null;
        }

        // The target's existing flags are kept and the two task flags are added on top.
        launchTargetIntent.setFlags(launchTargetIntent.getFlags()
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // The label may be null when the extra is absent; it is stored as is.
        final String label = intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);

        final ShortcutInfo info = new ShortcutInfo();
        // Width and height passed to scaleBitmap are both the grid's maxIconSize, whatever the
        // source bitmap's proportions.
        final int iconSize = iconFactory.grid.maxIconSize;

        info.icon = iconFactory.scaleBitmap(bitmap, iconSize, iconSize, false);
        info.intent = launchTargetIntent;
        info.label = label;

        return info;
    }
}

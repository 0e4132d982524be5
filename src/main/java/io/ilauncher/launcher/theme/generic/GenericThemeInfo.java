/*
 * Finds icon packs through the activities that answer a theme action, and loads each pack only
 * when asked. collectThemes builds one instance per distinct package that has an icon. loadInfo,
 * reached through loadThemeConfig, fills in the name from the package label. loadAppFilter,
 * reached through applyAppFilter, parses the pack's appfilter and passes it to
 * AppFilterConfig.apply, which writes the icons to the launcher database. getName returns null
 * until loadInfo has run, and the description is always empty.
 */
package io.ilauncher.launcher.theme.generic;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;

import iandroid.content.Intent;
import iandroid.util.ResolveInfoUtils;

import io.ilauncher.launcher.theme.AppFilterConfig;
import io.ilauncher.launcher.theme.ThemeInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.simpleframework.xml.core.Persister;

/**
 * Icon packs announced through the common launcher-theme action. The name is the package's label,
 * and the icon mapping is the pack's res/xml/appfilter or, failing that, assets/appfilter.xml.
 */
public class GenericThemeInfo extends ThemeInfo {

    /**
     * The application context from collectThemes, used later to reach the package manager and the
     * pack's resources.
     */
    private Context context;
    private Uri iconUri;
    private String themeName;
    /**
     * Never reassigned, so getDescription returns an empty string.
     */
    private String themeInfo = "";

    public GenericThemeInfo(Context context, String packageName, Uri iconUri) {
        this.context = context;
        this.packageName = packageName;
        this.iconUri = iconUri;
    }

    /** Same scan as its two siblings, for the generic action; packages without an icon are skipped. */
    public static void collectThemes(Context context, ArrayList<ThemeInfo> infoTarget) {
        // Every instance keeps this context, so the application context is stored instead of the
        // caller's.
        context = context.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        // One package can have several activities that answer the action; add returns false for a
        // package already seen, so only the first activity counts.
        HashSet<String> existPackageNames = new HashSet<>();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (existPackageNames.add(packageName)) {
                int icon = ResolveInfoUtils.getIconResource(resolveInfo);
                if (icon != 0) {
                    infoTarget.add(new GenericThemeInfo(context, packageName,
                            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/drawable/" + icon)));
                }
            }
        }
    }

    @Override
    public String getName() {
        return themeName;
    }

    @Override
    public Uri getIconUri() {
        return iconUri;
    }

    @Override
    public String getDescription() {
        return themeInfo;
    }

    @Override
    public void loadAppFilter() throws Exception {
        Resources res = context.getPackageManager().getResourcesForApplication(packageName);
        int xmlId = res.getIdentifier("appfilter", "xml", packageName);
        // A compiled res/xml/appfilter is read through its already-open pull parser. When
        // getIdentifier returns 0, assets/appfilter.xml is read instead, and if that asset is
        // missing, open throws and the exception leaves loadAppFilter.
        AppFilterConfig config = xmlId != 0
                ? new Persister().read(AppFilterConfig.class, org.simpleframework.xml.stream.InputNodeUtils.createNode(res.getXml(xmlId)))
                : new Persister().read(AppFilterConfig.class, res.getAssets().open("appfilter.xml"));
        config.apply(context, res, packageName);
    }

    @Override
    public void loadInfo() throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Throws NameNotFoundException if the package is no longer installed, for example when it
        // was removed after the scan.
        ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
        themeName = pm.getApplicationLabel(info).toString();
    }
}

/*
 * Finds installed icon theme packages by querying activities that handle a fixed theme intent
 * action, and wraps each package in a ThemeInfo that reads its metadata and app filter from that
 * package's own resources. collectThemes sets only the package name and icon URI, so the name and
 * description stay null until loadInfo reads the app_name and app_slogan strings. loadAppFilter
 * parses the package's xml/appfilter resource into an AppFilterConfig and applies it. Both loaders
 * look the package up again through the stored context, so they throw NameNotFoundException if it
 * was uninstalled after collection.
 */
package io.ilauncher.launcher.nova;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;

import iandroid.content.Intent;
import iandroid.util.ResolveInfoUtils;

import io.ilauncher.launcher.theme.AppFilterConfig;
import io.ilauncher.launcher.theme.ThemeInfo;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.xml.stream.XMLStreamException;

import org.simpleframework.xml.convert.ConvertException;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.InputNodeUtils;
import org.simpleframework.xml.stream.NodeException;
import org.xmlpull.v1.XmlPullParserException;

public class NovaThemeInfo extends io.ilauncher.launcher.theme.ThemeInfo {

    /**
     * Set only by loadInfo, from the package's app_name string; null before that.
     */
    private String themeName;
    /**
     * Set only by loadInfo, from the package's app_slogan string, and returned as the description.
     */
    private String themeInfo;
    /**
     * Application context when built by collectThemes; used to reach the theme package's
     * Resources.
     */
    private Context context;
    private Uri iconUri;

    /**
     * Does no loading; packageName is the field inherited from ThemeInfo.
     */
    public NovaThemeInfo(Context context, String packageName, Uri iconUri) {
        this.context = context;
        this.packageName = packageName;
        this.iconUri = iconUri;
    }

    /**
     * Appends to infoTarget without clearing it, so two calls on the same list add each package
     * twice.
     */
    public static void collectThemes(Context context, ArrayList<ThemeInfo> infoTarget) {
        context = context.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        // Several matching activities in one package give a single entry, and the first
        // ResolveInfo seen for that package decides the icon.
        HashSet<String> existPackageNames = new HashSet<>();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(new Intent("com.novalauncher.THEME"), 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (!existPackageNames.contains(packageName)) {
                existPackageNames.add(packageName);
                int icon = ResolveInfoUtils.getIconResource(resolveInfo);
                // A package whose icon resource id is 0 gets no entry.
                if (icon != 0) {
                    NovaThemeInfo packInfo = new NovaThemeInfo(context, packageName,
                            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + "drawable" + "/" + String.valueOf(icon)));
                    infoTarget.add(packInfo);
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
    public void loadAppFilter() throws PackageManager.NameNotFoundException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, ParseException, XMLStreamException, ConvertException, PersistenceException, NodeException, XmlPullParserException, Exception {
        Resources res = context.getPackageManager().getResourcesForApplication(packageName);
        int xmlId = res.getIdentifier("appfilter", "xml", packageName);
        // getIdentifier returns 0 when the package has no xml/appfilter resource, so that case
        // fails before any parsing.
        if (xmlId == 0) throw new Resources.NotFoundException("appfilter");
        Persister serial = new Persister();
        android.content.res.XmlResourceParser parser = res.getXml(xmlId);
        AppFilterConfig config;
        // The parser is closed in the finally block even when deserialization throws.
        try {
            config = serial.read(AppFilterConfig.class, InputNodeUtils.createNode(parser));
        } finally {
            parser.close();
        }
        // Reached only after a successful parse, so a malformed filter applies nothing.
        config.apply(context, res, packageName);
    }

    @Override
    public void loadInfo() throws PackageManager.NameNotFoundException {
        Resources resources = context.getPackageManager().getResourcesForApplication(packageName);
        int nameId = resources.getIdentifier("app_name", "string", packageName);
        int sloganId = resources.getIdentifier("app_slogan", "string", packageName);
        // Both ids are checked before either field is assigned, so a missing string leaves the
        // earlier name and description unchanged.
        if (nameId == 0) throw new Resources.NotFoundException("app_name");
        if (sloganId == 0) throw new Resources.NotFoundException("app_slogan");
        themeName = resources.getString(nameId);
        themeInfo = resources.getString(sloganId);
    }

}

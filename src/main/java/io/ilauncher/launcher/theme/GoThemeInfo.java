/*
 * Finds installed theme packages that answer a different theme intent action and exposes each as a
 * ThemeInfo whose settings come from XML files in that package's assets. loadInfo reads
 * themecfg.xml for the name, description and encryption flag, and loadAppFilter then reads
 * appfilter.xml either as plain XML or through XmlLoader's Base64 decoding path before applying
 * it. Call order matters: encrypted is set only by loadInfo, so calling loadAppFilter first treats
 * the filter as plain XML.
 */
package io.ilauncher.launcher.theme;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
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

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import org.simpleframework.xml.convert.ConvertException;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.stream.NodeException;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

public class GoThemeInfo extends ThemeInfo {

    private Context context;
    private Uri iconUri;
    private String themeName;
    private String themeInfo;
    /**
     * True when themecfg.xml declares a nonzero encrypt value; it selects the decoding path in
     * loadAppFilter.
     */
    private boolean encrypted;

    public GoThemeInfo(Context context, String packageName, Uri iconUri) {
        this.context = context;
        this.packageName = packageName;
        this.iconUri = iconUri;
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
    public void loadAppFilter() throws PackageManager.NameNotFoundException, IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, ParseException, ParserConfigurationException, XMLStreamException, ConvertException, PersistenceException, NodeException, SAXException, XmlPullParserException, Exception {
        Resources res = context.getPackageManager().getResourcesForApplication(packageName);
        // Assets come from the theme package's resources, not from this app's.
        AssetManager am = res.getAssets();
        AppFilterConfig config;
        // Encrypted filters go through readObject, which Base64-decodes and remaps bytes before
        // parsing; others are parsed as they are.
        if (encrypted) {
            config = XmlLoader.readObject(am.open("appfilter.xml"), AppFilterConfig.class);
        } else {
            config = XmlLoader.readObjectPlain(am.open("appfilter.xml"), AppFilterConfig.class);
        }
        // A null config becomes an exception here, so apply is never called without a config.
        if (config == null) throw new NullPointerException();
        config.apply(context, res, packageName);
    }

    @Override
    public void loadInfo() throws IOException, IllegalAccessException, ClassNotFoundException, InstantiationException, NoSuchMethodException, InvocationTargetException, ParseException, PackageManager.NameNotFoundException, ParserConfigurationException, SAXException, XMLStreamException, ConvertException, NodeException, PersistenceException, XmlPullParserException, Exception {
        Resources res = context.getPackageManager().getResourcesForApplication(packageName);
        AssetManager am = res.getAssets();
        // The config file itself is always read as plain XML, whatever its encrypt value says.
        ThemeConfig config = XmlLoader.readObjectPlain(am.open("themecfg.xml"), ThemeConfig.class);
        // All three assignments follow the read, so a failed read leaves every field as it was.
        themeName = config.themeName;
        themeInfo = config.themeInfo;
        // Any nonzero value, such as 1 or 2, marks the filter as encrypted; an absent element
        // keeps ThemeConfig's default of 0 and so gives false.
        encrypted = config.encrypt != 0;
    }

    @Override
    public String getDescription() {
        return themeInfo;
    }

    /**
     * Same discovery as the other theme type: one entry per package, packages with icon id 0
     * skipped, results appended without clearing infoTarget.
     */
    public static void collectThemes(Context context, ArrayList<ThemeInfo> infoTarget) {
        context = context.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        HashSet<String> existPackageNames = new HashSet<>();
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (!existPackageNames.contains(packageName)) {
                existPackageNames.add(packageName);
                int icon = ResolveInfoUtils.getIconResource(resolveInfo);
                if (icon != 0) {
                    GoThemeInfo themeInfo = new GoThemeInfo(context, packageName,
                            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + "drawable" + "/" + String.valueOf(icon)));
                    infoTarget.add(themeInfo);
                }
            }
        }
    }

}

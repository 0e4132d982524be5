/*
 * Produces launcher icon bitmaps at the grid's icon width and height. ensureIcon chooses a source
 * by item kind. A folder reuses its stored folder icon if that icon's height matches the grid
 * height, and re-renders otherwise. An IntentItem reads its icon from ShortcutTable. Any other
 * item goes through loadItemIcon, which tries the database row, then the item's own or bundled
 * icon, then the package manager, and writes a package-manager result back to the database.
 * Package-manager drawables are rasterised, passed through IconMaskRenderer and resized.
 * computeIconSize picks the density used for those lookups, and releaseResources frees the
 * renderer.
 */
package io.ilauncher.launcher;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;

import io.ilauncher.launcher.db.ApplicationDao;
import io.ilauncher.launcher.db.IconRow;
import io.ilauncher.launcher.db.ShortcutTable;
import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.model.PageContainer;
import io.ilauncher.launcher2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class IconLoader
{

    private LauncherActivity activity;
    /**
     * Renderer used by scaleIconBitmap and scaleBitmap. releaseResources recycles it.
     */
    private IconMaskRenderer overlay;
    public final LauncherLayout grid;
    /**
     * Density in dpi passed to getDrawableForDensity. It is computed once in the constructor and
     * is not recomputed if the grid's icon size changes later.
     */
    private int iconSize;
    /**
     * Used only for folder icons in ensureIcon. loadItemIcon fetches
     * LauncherDatabase.getInstance() instead.
     */
    private LauncherDatabase iconCache;

    public IconLoader(LauncherActivity activity, LauncherLayout grid, LauncherDatabase iconCache)
    {
        this.activity = activity;
        this.grid = grid;
        this.iconCache = iconCache;
        this.overlay = new IconMaskRenderer(activity);
        // computeIconSize reads both grid and activity, so this must run after those fields are
        // assigned.
        this.iconSize = computeIconSize();
    }

    /**
     * Load an icon from drawable resources based on package and class name.
     * Tries two naming conventions:
     * 1. app_&lt;flattened_package&gt;
     * 2. app_&lt;flattened_package&gt;__&lt;suffix built from the class name&gt;
     */
    public Bitmap loadIconFromResources(String packageName, String className)
    {
        Resources res = this.activity.getResources();
        String appPackageName = this.activity.getPackageName();
        // Example: for package com.example.mail, the base name is app_com_example_mail.
        String baseName = "app_" + toResourceName(packageName);

        int resId = res.getIdentifier(baseName, "drawable", appPackageName);
        // getIdentifier returns 0 when this app's package has no drawable of that name.
        if (resId == 0)
        {
            // Without a class name, only the base name can be tried.
            if (className == null)
                return null;
            // Example: for package com.example.mail and class com.example.mail.ui.Inbox, the
            // lookup is app_com_example_mail__3_ui_inbox.
            String suffixedName = baseName + "__" + buildResourceSuffix(packageName, className);
            resId = res.getIdentifier(suffixedName, "drawable", appPackageName);
            if (resId == 0)
                return null;
        }

        Bitmap icon = BitmapUtils.decodeResource(activity, resId);
        // The decoded bitmap is scaled to the grid icon size. Because recycleOriginal is false,
        // the decoded bitmap is left unrecycled.
        return resizeIcon(icon, false);
    }

    /**
     * Build a suffix for resource lookup based on the hierarchy of a component
     * relative to its package: the index of the first part that differs,
     * followed by the remaining parts of the class name.
     */
    private static String buildResourceSuffix(String packageName, String className)
    {
        // split takes a regular expression, so the dot is escaped; an unescaped dot would match
        // every character.
        final String[] packageParts = packageName.split("\\.");
        final String[] classParts = className.split("\\.");
        int differenceIndex;

        for (differenceIndex = 0;
             differenceIndex < packageParts.length && differenceIndex < classParts.length;
             ++differenceIndex)
        {
            // Example: package a.b.c and class a.x.Main first differ at index 1, which gives
            // 1_x_main.
            if (!packageParts[differenceIndex].equals(classParts[differenceIndex]))
                return buildSuffixParts(classParts, differenceIndex);
        }

        // The class name extends the whole package, so the suffix starts at the package's part
        // count. Example: a.b with a.b.c.D gives 2_c_d.
        if (packageParts.length < classParts.length)
            return buildSuffixParts(classParts, packageParts.length);

        // The class has fewer parts, and all of them match the package. Example: package a.b.c
        // with class a.b gives 0 followed by 1, i.e. 01.
        if (packageParts.length > classParts.length)
            return "0" + (packageParts.length - classParts.length);
        // Identical part lists give just 0.
        return "0";
    }

    private static String buildSuffixParts(String[] parts, int start)
    {
        final StringBuilder builder = new StringBuilder();
        builder.append(start);
        for (int index = start; index < parts.length; ++index)
        {
            builder.append('_');
            // Locale.US makes lowercasing independent of the device locale. For example, it avoids
            // Turkish dotless-i mappings.
            builder.append(parts[index].toLowerCase(Locale.US));
        }
        return builder.toString();
    }

    /** Convert a dotted identifier to a resource name (lowercase, underscores). */
    private static String toResourceName(String identifier)
    {
        // replaceAll is regex-based, hence the escaped dot. Example: com.Example.App becomes
        // com_example_app.
        return identifier.replaceAll("\\.", "_").toLowerCase(Locale.US);
    }

    /**
     * Load an icon from a resource ID.
     */
    public Bitmap loadResourceIcon(int resourceId)
    {
        final Bitmap icon = BitmapUtils.decodeResource(activity, resourceId);
        return resizeIcon(icon, false);
    }

    /**
     * Resize an icon bitmap to the standard icon size.
     */
    public Bitmap resizeIcon(Bitmap source, boolean recycleOriginal)
    {
        final Bitmap resized = BitmapUtils.scaleBitmap(source, this.grid.iconWidth, this.grid.iconHeight, true);
        // Recycling happens only when requested and only when scaleBitmap made a new bitmap. If
        // scaleBitmap returned the source itself, recycling it would destroy the returned result.
        if (recycleOriginal && resized != source)
            source.recycle();
        return resized;
    }

    /**
     * Apply the icon overlay to a bitmap.
     */
    public Bitmap scaleIconBitmap(Bitmap source, boolean applyOverlay)
    {
        return this.overlay.createIcon(source, this.grid.iconWidth, this.grid.iconHeight, applyOverlay);
    }

    /**
     * Apply the icon overlay with custom dimensions.
     */
    public Bitmap scaleBitmap(Bitmap source, int targetWidth, int targetHeight, boolean applyOverlay)
    {
        return this.overlay.createIcon(source, targetWidth, targetHeight, applyOverlay);
    }

    /**
     * Load the icon for an Android package/activity from the package manager.
     */
    @SuppressLint("NewApi")
    public Bitmap loadActivityIcon(ComponentName componentName, PackageManager pm)
    {
        Drawable drawable = null;
        final String packageName = componentName.getPackageName();

        // On API 15 and later, load the icon at the computed density.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        {
            try
            {
                // A NameNotFoundException from either lookup below leads to the outer catch and a
                // null result.
                final ActivityInfo activityInfo = pm.getActivityInfo(componentName, 0);
                int iconId = activityInfo.icon;
                // An activity without its own icon reports 0, so the application's icon id is used
                // instead.
                if (iconId == 0)
                {
                    // No activity-specific icon; use the application icon.
                    final ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                    iconId = appInfo.icon;
                }
                try
                {
                    // Loads the icon from the activity's package resources at the iconSize
                    // density. Any Throwable here falls back to getActivityIcon, which is loaded
                    // at its default density.
                    drawable = ResourcesCompat.getDrawableForDensity(pm.getResourcesForActivity(componentName), iconId, this.iconSize, null);
                }
                catch (Throwable t)
                {
                    // Fall back to the default API.
                    try
                    {
                        drawable = pm.getActivityIcon(componentName);
                    }
                    catch (Throwable t2)
                    {
                        return null;
                    }
                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                // The component was not found.
                return null;
            }
        }
        else
        {
            try
            {
                drawable = pm.getActivityIcon(componentName);
            }
            catch (Throwable t)
            {
                return null;
            }
        }

        if (drawable == null)
            return null;
        else
        {
            // The drawable is rasterised, passed through the renderer without overlay, and then
            // resized. The true flag lets resizeIcon recycle the intermediate bitmap from
            // scaleIconBitmap.
            Bitmap icon = BitmapUtils.drawableToBitmap(drawable);
            icon = this.scaleIconBitmap(icon, false);
            icon = this.resizeIcon(icon, true);
            return icon;
        }
    }

    /**
     * Load an application icon from the database cache or package manager.
     */
    private void loadItemIcon(LauncherItem pageItem, boolean queryDatabase, boolean checkShortcut)
    {
        final PackageManager pm = this.activity.getPackageManager();
        final LauncherDatabase iconCache = LauncherDatabase.getInstance();
        final ApplicationDao dao = iconCache.getDao(ApplicationDao.class);
        final String packageName = pageItem.getComponentPackage();
        final String className = pageItem.getComponentClass();
        Bitmap iconBitmap = null;

        if (queryDatabase)
        {
            // Try to load the icon from the cache.
            final IconRow cursor = dao.queryIcon(packageName, className);
            try
            {
                // Only the first matching row is read. The cursor is closed in the finally block
                // even if decoding throws.
                if (cursor.next())
                {
                    // A negative version on either side disables the check. When both versions are
                    // known and differ, the row is stale and the block is left with iconBitmap
                    // still null, which forces a reload. Example: cached 12 and item 13 reload;
                    // cached -1 uses the stored bytes.
                    int cachedVersion = cursor.getIconCachedVersion();
                    eval: {
                        if (cachedVersion >= 0 && pageItem.versionCode >= 0 && cachedVersion != pageItem.versionCode)
                            break eval;

                        // For a versioned row, getCachedIcon is tried first, and the stored bytes
                        // are only the fallback.
                        if (cachedVersion >= 0)
                        {
                            iconBitmap = this.getCachedIcon(pageItem);
                            if (iconBitmap == null)
                                iconBitmap = IconLoader.loadIconFromCursor(cursor);
                            else
                                // Clear the stored icon; the item's own icon is used instead.
                                iconCache.saveAppIcon(packageName, className, (Bitmap) null);
                        }
                        else
                            iconBitmap = IconLoader.loadIconFromCursor(cursor);
                    }
                }
            }
            finally
            {
                cursor.close();
            }
        }

        // Reached when there was no row, the version was stale, or nothing could be decoded.
        if (iconBitmap == null)
        {
            // Try the item's own icon source or a bundled resource.
            iconBitmap = this.getCachedIcon(pageItem);
            if (iconBitmap == null)
            {
                // Load the API icon and save to the database.
                final ComponentName componentName = new ComponentName(packageName, className);
                // Returns null when the component or its icon cannot be loaded. That null is still
                // passed to the save calls below.
                iconBitmap = loadActivityIcon(componentName, pm);
                // Items with a negative version code are never written. checkShortcut chooses
                // storeAppIcon over cacheAppIcon.
                if (pageItem.versionCode >= 0)
                {
                    if (checkShortcut)
                        iconCache.storeAppIcon(packageName, className, iconBitmap, pageItem.versionCode);
                    else
                        iconCache.cacheAppIcon(packageName, className, iconBitmap, pageItem.versionCode);
                }
            }
        }
        else
            iconBitmap = this.resizeIcon(iconBitmap, false);

        if (pageItem.disabled)
            iconBitmap = BitmapUtils.desaturate(iconBitmap);

        // A null result leaves the item without an icon, so the next ensureIcon call tries again.
        if (iconBitmap != null)
            pageItem.setIcon(iconBitmap);
    }

    /**
     * Load an icon from a database cursor row.
     */
    private static Bitmap loadIconFromCursor(IconRow cursor)
    {
        // A null cursor gives null. Otherwise the stored icon data is decoded by
        // LauncherDatabase.decodeBitmap.
        return cursor == null ? null : LauncherDatabase.decodeBitmap(cursor.getIcon());
    }

    /** Loads an icon from the cache layer if necessary. */
    public void loadIcon(LauncherItem pageItem)
    {
        // Same as ensureIcon with checkShortcut false, so fresh package-manager icons are saved
        // through cacheAppIcon.
        ensureIcon(pageItem, false);
    }

    public void ensureIcon(LauncherItem pageItem, boolean checkShortcut)
    {
        // Items that already hold an icon are left untouched, so repeated calls do no loading.
        if (pageItem.getIcon() == null)
        {
            if (pageItem instanceof PageContainer)
            {
                final PageContainer folder = (PageContainer) pageItem;
                Bitmap icon = iconCache.loadFolderIcon(folder.containerId);
                // A stored folder icon whose height differs from grid.gridHeight is not used; the
                // folder re-renders instead.
                if (icon == null || icon.getHeight() != this.grid.gridHeight)
                    folder.renderCache(checkShortcut);
                else
                    folder.setIcon(icon);
            }
            else if (pageItem instanceof IntentItem)
                pageItem.setIcon(ShortcutTable.loadIcon(((IntentItem) pageItem).itemId));
            else
                this.loadItemIcon(pageItem, true, checkShortcut);
        }
    }

    /**
     * Get an icon for a launcher item from its own icon source, falling back
     * to a bundled drawable resource.
     */
    public Bitmap getCachedIcon(LauncherItem pageItem)
    {
        // An item with no type, or whose type yields no bitmap, falls back to the bundled drawable
        // looked up by its component names.
        Bitmap cached = pageItem.type == null ? null : pageItem.type.getBitmap(this.activity);
        return cached == null
                ? loadIconFromResources(pageItem.getComponentPackage(), pageItem.getComponentClass())
                : cached;
    }

    /**
     * Create a dynamic calendar icon bitmap.
     */
    public Bitmap createCalendarIcon(TypefaceCache typefaceCache)
    {
        Bitmap bitmap = BitmapUtils.createBitmap(this.grid.iconWidth,
            this.grid.iconHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The mask fills the whole bitmap and forms the icon background. The weekday and day
        // number are drawn over it at heights scaled by ratioToIconHeight.
        Drawable mask = ContextCompat.getDrawable(this.activity, R.drawable.appicon_mask);
        mask.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        mask.draw(canvas);
        Calendar calendar = new GregorianCalendar();
        // The EEEE pattern gives the full weekday name in the default locale, e.g. Monday.
        String weekday = new SimpleDateFormat("EEEE", Locale.getDefault()).format(calendar.getTime());
        Paint paint = rapid.decoder.b.n.a.a(129);
        paint.setTypeface(typefaceCache.getTypefaceFor(FontRole.GENERAL));
        paint.setTextSize(this.grid.ratioToIconHeight(9.0f));
        paint.setTextAlign(Paint.Align.CENTER);
        // Opaque ARGB 0xFFFF3434, used for the weekday line.
        int textColor = -52172;
        paint.setColor(textColor);
        int centerX = this.grid.iconWidth / 2;
        canvas.drawText(weekday, centerX, this.grid.ratioToIconHeight(14.0f), paint);
        // reset clears all flags, so anti-aliasing and subpixel text are set again explicitly
        // below.
        paint.reset();
        paint.setTypeface(typefaceCache.getTypefaceFor(FontRole.CALENDAR_ICON_DAY));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(this.grid.ratioToIconHeight(38.0f));
        paint.setSubpixelText(true);
        // Opaque black, 0xFF000000, used for the day number.
        paint.setColor(-16777216);
        // Field 5 is Calendar.DAY_OF_MONTH, so the large number is the day, from 1 to 31.
        int day = calendar.get(5);
        canvas.drawText(Integer.toString(day), centerX, this.grid.ratioToIconHeight(46.0f), paint);
        rapid.decoder.b.n.a.c(paint);
        return bitmap;
    }

    @SuppressLint("InlinedApi")
    public int computeIconSize()
    {
        int iconSize = 320;
        // Ratios compare the grid icon with a 48-pixel baseline. The required dpi is the screen
        // density times the larger ratio times 1.5. Example: a 96-pixel icon at 320 dpi needs 960.
        final float iconWidthRatio = ((float) this.grid.iconWidth) / 48.0f;
        final float iconHeightRatio = ((float) this.grid.iconHeight) / 48.0f;
        final int densityDpi = this.activity.getResources().getDisplayMetrics().densityDpi;
        final int requiredDpi = Math.max((int) Math.ceil(iconWidthRatio * densityDpi * 1.5f),
            (int) Math.ceil(iconHeightRatio * densityDpi * 1.5f));
        final int sdk = Build.VERSION.SDK_INT;
        // Buckets are checked from the highest down, each gated on an API level. Example: 960 on
        // API 18 gives 640, and 960 on API 16 gives 480. A requirement of 320 or more that no
        // gated bucket accepts keeps the default 320. Example: 350 on API 19 gives 320.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN_MR2 && requiredDpi >= 640)
            iconSize = 640;
        else if (sdk >= Build.VERSION_CODES.JELLY_BEAN && requiredDpi >= 480)
            iconSize = 480;
        else if (sdk >= Build.VERSION_CODES.KITKAT && requiredDpi >= 400)
            iconSize = 400;
        else if (requiredDpi < 320)
        {
            if (requiredDpi >= 240)
                iconSize = 240;
            else if (requiredDpi >= 160)
                iconSize = 160;
            else
                iconSize = 120;
        }
        return iconSize;
    }

    /**
     * Release persistent resources.
     */
    public void releaseResources()
    {
        // Recycles the renderer that scaleIconBitmap, scaleBitmap and loadActivityIcon depend on.
        this.overlay.recycle();
    }
}

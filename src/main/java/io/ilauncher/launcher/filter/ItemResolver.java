package io.ilauncher.launcher.filter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import io.ilauncher.launcher.LauncherDatabase;
import io.ilauncher.launcher.model.ClockItem;
import io.ilauncher.launcher.model.LauncherItem;

import java.util.HashMap;
import java.util.List;

import org.zalteno.Stream;

/**
 * Tells which role (ItemType) a component plays: the one the user picked, stored in the appTypes
 * table, or else the one whose intent the component answers. It also ranks packages for the
 * first page, where the apps with a role or from the system go.
 */
public class ItemResolver {
    private final PackageManager packageManager;
    /** The launcher's own package: its one component on the pages is the settings tile. */
    private final String ownPackage;
    /** Roles the user assigned, keyed by "package/activity". */
    private final HashMap<String, ItemType> assigned = new HashMap<String, ItemType>();
    /** The role of each component that answers a role's intent. */
    private final HashMap<String, ItemType> answering = new HashMap<String, ItemType>();
    /** The component each role's intent resolves to by default, when there is one. */
    private final HashMap<ItemType, ComponentName> preferred = new HashMap<ItemType, ComponentName>();
    private final PackageComparator systemPackages = new SystemPackageComparator();

    public ItemResolver(Context context) {
        packageManager = context.getPackageManager();
        ownPackage = context.getPackageName();
        refresh();
    }

    /**
     * Reads again which activities answer each role's intent.
     */
    public final void refresh() {
        answering.clear();
        preferred.clear();
        for (ItemType type : ItemType.values()) {
            type.packages.clear();
            if (type.intent == null) {
                continue;
            }
            List<ResolveInfo> infos = packageManager.queryIntentActivities(type.intent, 0);
            for (Object info : Stream.ofList(infos).map(ResolveInfoFunction.getInstance())
                    .filter(ActivityPredicate.getInstance()).toList()) {
                ActivityInfo activity = (ActivityInfo) info;
                type.packages.add(activity.packageName);
                String key = key(activity.packageName, activity.name);
                if (!answering.containsKey(key)) {
                    answering.put(key, type);
                }
            }
            ResolveInfo best = packageManager.resolveActivity(type.intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (best != null && ItemType.isValidActivity(best.activityInfo)) {
                preferred.put(type, new ComponentName(best.activityInfo.packageName, best.activityInfo.name));
            }
        }
    }

    private static String key(String packageName, String activity) {
        return packageName + "/" + activity;
    }

    /** The role stored under this key in appTypes, or null for an unknown key. */
    public static ItemType parseType(String type) {
        for (ItemType itemType : ItemType.values()) {
            if (itemType.type != null && itemType.type.equals(type)) {
                return itemType;
            }
        }
        return null;
    }

    public void assignType(ItemType type, String packageName, String activity) {
        assigned.put(key(packageName, activity), type);
    }

    /** The role the user gave the component, or else the role whose intent it answers. */
    public ItemType getType(String packageName, String activity) {
        if (ownPackage.equals(packageName)) {
            return ItemType.ILAUNCHER;
        }
        ItemType type = assigned.get(key(packageName, activity));
        return type != null ? type : answering.get(key(packageName, activity));
    }

    public ItemType typeOf(LauncherItem item) {
        return item.intent == null || item.getComponent() == null ? null
                : resolve(item.getPackageName(), item.getClassName());
    }

    /** The role that decides the component's dock slot. */
    public ItemType resolve(String packageName, String className) {
        return getType(packageName, className);
    }

    /**
     * A new item of the kind the role draws: the clock draws its own hands unless the database
     * holds an icon of its own for it, every other role is a plain item.
     */
    public LauncherItem createItem(ItemType type, String packageName, String activity, LauncherDatabase database) {
        LauncherItem item = type == ItemType.CLOCK && !database.hasPendingIcon(packageName, activity)
                ? new ClockItem(false) : new LauncherItem();
        item.type = type;
        return item;
    }

    /** The package answers one of the roles' intents. */
    public boolean isKnownPackage(String packageName) {
        return Stream.ofArray(ItemType.values()).anyMatch(PackageNamePredicate.create(packageName));
    }

    /** The package is the default app of a role. */
    public boolean isPreferredPackage(String packageName) {
        for (ComponentName component : preferred.values()) {
            if (component.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** The activity is the default one of a role. */
    public boolean isPreferredActivity(String packageName, String activity) {
        return preferred.containsValue(new ComponentName(packageName, activity));
    }

    /** A system app, which the first page features. */
    public boolean isFeaturedPackage(String packageName) {
        return systemPackages.compare(packageName, null) > 0;
    }

    /** The package plays some role, so its unread count shows as a badge. */
    public boolean matches(String packageName) {
        return packageName != null && isKnownPackage(packageName);
    }

    public static boolean matchesPackage(String packageName, ItemType type) {
        return type.packages.contains(packageName);
    }
}

/*
 * Finds installed icon packs off the UI thread and hands them to IconPackFragment. Packs from
 * three theme formats are gathered into one list. Each pack is then passed through DedupFunction
 * and NonNullPredicate, which drop repeated keys and packs whose config fails to load. The result
 * replaces the fragment's list and refreshes its adapter if a view exists.
 */
package io.ilauncher.launcher.preferences;

import android.content.Context;
import android.os.AsyncTask;

import io.ilauncher.launcher.theme.ThemeInfo;
import io.ilauncher.launcher.theme.generic.GenericThemeInfo;
import io.ilauncher.launcher.theme.GoThemeInfo;
import io.ilauncher.launcher.nova.NovaThemeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

class IconPackScanTask extends AsyncTask<Object, Object, ThemeInfo[]> {
    final IconPackFragment owner;
    private Context context;

    @Override
    protected ThemeInfo[] doInBackground(Object... objects) {
        return scanIconPacks(objects);
    }

    @Override
    protected void onPostExecute(ThemeInfo[] objects) {
        showIconPacks(objects);
    }

    public IconPackScanTask(IconPackFragment owner) {
        this.owner = owner;
        // Requires the fragment to be attached, since getActivity() must not be null here.
        context = owner.getActivity().getApplicationContext();
    }

    protected ThemeInfo[] scanIconPacks(Object... objects) {
        ArrayList<ThemeInfo> list = new ArrayList();
        HashSet<String> knownPacks = new HashSet();
        // Collection order matters: dedup keeps the first pack seen for a key, so a key reported
        // by both the first and the third source keeps the first source's entry.
        GoThemeInfo.collectThemes(context, list);
        GenericThemeInfo.collectThemes(context, list);
        NovaThemeInfo.collectThemes(context, list);
        return (ThemeInfo[]) org.zalteno.Stream.ofList(list).map(DedupFunction.dedupFor(knownPacks)).filter(NonNullPredicate.instance()).toArray(ThemeInfo.class);
    }

    // Drops packs whose key was already seen or whose config cannot be loaded
    static ThemeInfo dedupIconPack(HashSet<String> knownPacks, ThemeInfo iconPack) {
        String packageName = iconPack.getKey();
        if (knownPacks.contains(packageName)) {
            return null;
        }
        try {
            iconPack.loadThemeConfig();
            // Added only after a successful load, so a failing entry does not block a later one
            // with the same key.
            knownPacks.add(packageName);
            return iconPack;
        } catch (Throwable th) {
            return null;
        }
    }

    static boolean isValid(ThemeInfo iconPack) {
        return iconPack != null;
    }

    protected void showIconPacks(ThemeInfo[] iconPacks) {
        // Set before the adapter refresh so the placeholder row switches from loading to empty
        // when no pack was found.
        owner.iconPacksLoaded = true;
        owner.iconPacks.clear();
        Collections.addAll(owner.iconPacks, iconPacks);
        if (owner.adapter != null) {
            owner.adapter.notifyDataSetChanged();
        }
        owner.scanTask = null;
    }
}

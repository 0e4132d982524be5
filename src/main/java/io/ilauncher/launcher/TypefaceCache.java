/*
 * Loads typefaces by font key and caches them weakly. Three reserved keys map to bundled Roboto
 * assets or the system default, and to string resources for their display names; any other key
 * goes through FontTable. getTypefaceFor reads the key for a FontRole from preferences and loads
 * it through the same cache.
 */
package io.ilauncher.launcher;

import android.graphics.Typeface;

import io.ilauncher.launcher.db.FontTable;
import io.ilauncher.launcher.preferences.AppPreferences;
import io.ilauncher.launcher2.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Cache used for holding loaded typefaces
 */
public class TypefaceCache {

    /**
     * Created on the first getInstance call and then shared.
     */
    private static TypefaceCache instance;

    /** Cache of loaded typefaces. */
    private HashMap<String, WeakReference<Typeface>> typefaceCache = new HashMap<>();

    /** Cache of names of special typefaces. */
    private HashMap<String, Integer> nameResIds = new HashMap<>();

    private TypefaceCache() {
        // Special typeface used internally
        nameResIds.put("__default__", R.string.font_name_default);
        nameResIds.put("__default_thin__", R.string.font_name_default_thin);
        nameResIds.put("__system__", R.string.font_name_system);
    }

    public static TypefaceCache getInstance() {
        if (instance == null) {
            instance = new TypefaceCache();
        }
        return instance;
    }

    /**
     * A reserved key gives its localized name, a key FontTable knows is returned unchanged, and
     * anything else gives an empty name.
     */
    public String resolveName(String font) {
        // Resolve font name
        Integer nameResId = nameResIds.get(font);
        String fontName;
        if (nameResId == null) {
            if (FontTable.hasFont(font)) {
                fontName = font;
            } else {
                fontName = "";
            }

        } else {
            fontName = App.instance.getString(nameResId);
        }
        return fontName;
    }

    /**
     * Entries are weak, so a typeface nobody holds can be collected and is then loaded again here.
     * The name must not be null, since a string switch throws on null.
     */
    public Typeface loadTypeface(String name) {
        // Cache lookup, create if requested font is not cached
        WeakReference<Typeface> ref = typefaceCache.get(name);
        Typeface typeface = ref == null ? null : ref.get();
        if (typeface == null) {
            switch (name) {
                case "__default__":
                    typeface = Typeface.createFromAsset(
                        App.instance.getAssets(),
                        "fonts/Roboto-Regular.ttf");
                    break;
                case "__default_thin__":
                    typeface = Typeface.createFromAsset(
                        App.instance.getAssets(),
                        "fonts/Roboto-Thin.ttf");
                    break;
                case "__system__":
                    typeface = Typeface.DEFAULT;
                    break;
                default:
                    typeface = FontTable.loadTypeface(name);
                    break;
            }
            // A failed load drops any stale entry rather than caching null.
            if (typeface == null) {
                typefaceCache.remove(name);
            } else {
                typefaceCache.put(name, new WeakReference<>(typeface));
            }
        }
        return typeface;
    }

    public Typeface getTypefaceFor(FontRole role) {
        return loadTypeface(AppPreferences.getInstance().getFont(role));
    }
}

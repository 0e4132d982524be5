package io.ilauncher.launcher.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import io.ilauncher.launcher.BitmapUtils;
import io.ilauncher.launcher.LauncherDatabase;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * An icon pack's appfilter: each item maps a component, written ComponentInfo{package/class}, to a
 * drawable of the pack. Elements not mapped here (iconback, iconmask, scale) are skipped.
 */
@Root(name = "resources", strict = false)
public class AppFilterConfig {

    @ElementList(entry = "item", inline = true, required = false)
    public List<Item> items;

    @Root(name = "item", strict = false)
    public static class Item {
        @Attribute(required = false)
        public String component;
        @Attribute(required = false)
        public String drawable;
    }

    /** Stores the pack's drawable as the replaced icon of every mapped app the launcher knows. */
    public void apply(Context context, Resources themeRes, String themePackage) {
        if (items == null) return;
        LauncherDatabase database = LauncherDatabase.getInstance();
        for (Item item : items) {
            if (item.component == null || item.drawable == null) continue;
            String flat = item.component;
            int start = flat.indexOf('{');
            int end = flat.lastIndexOf('}');
            ComponentName component = ComponentName.unflattenFromString(
                    start >= 0 && end > start ? flat.substring(start + 1, end) : flat);
            int id = themeRes.getIdentifier(item.drawable, "drawable", themePackage);
            if (component == null || id == 0) continue;
            Drawable drawable = themeRes.getDrawable(id);
            Bitmap icon = BitmapUtils.drawableToBitmap(drawable);
            database.saveAppIcon(component.getPackageName(), component.getClassName(), icon);
        }
    }
}

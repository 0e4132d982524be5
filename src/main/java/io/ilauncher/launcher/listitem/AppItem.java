/*
 * Shows a LauncherItem as a ListItem. The label comes straight from the item, the icon is loaded
 * through the IconLoader and wrapped for display, and there is no tag.
 */
package io.ilauncher.launcher.listitem;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import io.ilauncher.launcher.IconLoader;
import io.ilauncher.launcher.model.LauncherItem;

import java.util.ArrayList;
import java.util.List;

public class AppItem implements ListItem {
	private Resources resources;
	private IconLoader info;
	private LauncherItem item;

	public AppItem(Context context, IconLoader info, LauncherItem item) {
		this.resources = context.getResources();
		this.info = info;
		this.item = item;
	}

	@Override
	public Drawable getIcon() {
		// Each call loads the icon first, then wraps the bitmap in a new drawable that uses the
		// context's resources for density.
		item.loadIcon(info);
		return new BitmapDrawable(resources, item.getIcon());
	}

	@Override
	public String getLabel() {
		return item.getLabel();
	}

	@Override
	public Object getTag() {
		return null;
	}

	public LauncherItem getLauncherItem() {
		return item;
	}

	public static ArrayList<ListItem> wrapAll(Context context, IconLoader info,
			List<LauncherItem> items) {
		// Wraps in input order; the list is sized to the input up front.
		ArrayList<ListItem> wrappedItems = new ArrayList<ListItem>(items.size());
		for (LauncherItem item : items) {
			wrappedItems.add(new AppItem(context, info, item));
		}
		return wrappedItems;
	}
}

/*
 * Shows a fixed label and tag with an icon from a drawable resource id.
 */
package io.ilauncher.launcher.listitem;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourceItem implements ListItem {
	private Resources resources;
	private int resId;
	private String label;
	private Object tag;

	public ResourceItem(Context context, int resId, String label,
			Object tag) {
		resources = context.getResources();
		this.resId = resId;
		this.label = label;
		this.tag = tag;
	}

	@Override
	public Drawable getIcon() {
		// The drawable is fetched from resources on every call; nothing is cached.
		return resources.getDrawable(resId);
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public Object getTag() {
		return tag;
	}
}

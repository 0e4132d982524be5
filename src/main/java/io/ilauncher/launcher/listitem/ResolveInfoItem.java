/*
 * Shows a ResolveInfo as a ListItem, loading icon and label lazily from the PackageManager and
 * returning the tag given at construction.
 */
package io.ilauncher.launcher.listitem;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

public class ResolveInfoItem implements ListItem {
	private PackageManager packageManager;
	private ResolveInfo resolveInfo;
	private Object tag;

	private SoftReference<Drawable> iconCache;
	private String label;

	public ResolveInfoItem(PackageManager packageManager,
			ResolveInfo resolveInfo, Object tag) {
		this.packageManager = packageManager;
		this.resolveInfo = resolveInfo;
		this.tag = tag;
	}

	@Override
	public Drawable getIcon() {
		// The icon is held softly: once the collector clears it, the next call loads it again.
		Drawable icon = iconCache == null ? null : iconCache.get();
		if (icon == null) {
			icon = resolveInfo.loadIcon(packageManager);
			iconCache = new SoftReference<Drawable>(icon);
		}
		return icon;
	}

	@Override
	public String getLabel() {
		// The label is loaded once and kept for later calls.
		if (label == null) {
			label = resolveInfo.loadLabel(packageManager).toString();
		}
		return label;
	}

	@Override
	public Object getTag() {
		return tag;
	}
}

/*
 * Visitor that looks up each item's component in a map of Integer counts. It stores the count on
 * items that are found, aren't excluded and aren't showing a badge, and marks their holders dirty;
 * it returns false for every item.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

import java.util.Map;

class MapLookupFilter implements ItemVisitor {
	final LauncherActivity activity;
	final Map map;

	MapLookupFilter(LauncherActivity activity, Map map) {
		this.activity = activity;
		this.map = map;
	}

	@Override
	public boolean accept(LauncherItem launcherItem, ItemHolder itemHolder) {
		Integer count = (Integer) map.get(launcherItem.getComponent());
		if (count == null || activity.launcherModel.isExcluded(launcherItem)
				|| launcherItem.isShowBadge()) {
			return false;
		}
		launcherItem.setCount(count.intValue());
		itemHolder.dirty = true;
		return false;
	}
}

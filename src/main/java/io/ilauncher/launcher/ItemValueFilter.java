package io.ilauncher.launcher;

import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.model.LauncherItem;

/**
 * Sets the fixed count on every item of the given type and marks its holder dirty; true marks a
 * match.
 */
class ItemValueFilter implements ItemVisitor {
	final ItemType type;
	final int count;
	final LauncherActivity activity;

	ItemValueFilter(LauncherActivity _activity, ItemType _type, int _count) {
		super();
		activity = _activity;
		type = _type;
		count = _count;
	}

	@Override
	public boolean accept(LauncherItem launcherItem, ItemHolder itemHolder) {
		if (launcherItem.type != type) {
			return false;
		}
		launcherItem.setCount(count);
		itemHolder.dirty = true;
		return true;
	}
}

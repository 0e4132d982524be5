/*
 * Visitor that sets the given count on every item of the given type, marks its holder dirty and
 * returns true. Items of other types are skipped with false.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.model.LauncherItem;

class ItemValueFilter implements ItemVisitor {
	final ItemType type;
	final int count;
	final LauncherActivity activity;

	ItemValueFilter(LauncherActivity activity, ItemType type, int count) {
		this.activity = activity;
		this.type = type;
		this.count = count;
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

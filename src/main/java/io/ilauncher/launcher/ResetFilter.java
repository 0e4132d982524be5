/*
 * Visitor that zeroes the count of each item whose count is nonzero and that is neither excluded
 * nor showing a badge. It marks that item's holder dirty and returns false for every item.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.LauncherItem;

class ResetFilter implements ItemVisitor {
	final LoaderCallbacks owner;

	ResetFilter(LoaderCallbacks owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(LauncherItem launcherItem, ItemHolder itemHolder) {
		if (launcherItem.getCount() == 0 || owner.activity.launcherModel
				.isExcluded(launcherItem) || launcherItem.isShowBadge()) {
			return false;
		}
		else {
			launcherItem.setCount(0);
			itemHolder.dirty = true;
			return false;
		}
	}
}

/*
 * Visitor that matches only its target item, compared by identity. It updates that item's stored
 * location with -1 and marks it loaded. It then animates the item when it is on the given page or
 * the dock bar of a running activity; otherwise it flags the holder pending.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.AnimatingIcon;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

class MoveItemFilter implements ItemVisitor {
	final PageView page;
	final LauncherActivity activity;
	final LauncherItem target;

	MoveItemFilter(LauncherActivity activity,
			LauncherItem target, PageView page) {
		this.activity = activity;
		this.target = target;
		this.page = page;
	}

	@Override
	public boolean accept(LauncherItem item,
			ItemHolder itemHolder) {
		if(item != target) {
		    return false;
		}
		activity.itemRepository.updateItemLocation(item, -1);
		item.loaded = true;

		PageView parent = itemHolder.getPagingPage();
		if (!activity.stopped && parent != null
				&& (parent == page || parent == activity.dockBar)) {
			item.setAnimation(new AnimatingIcon());
			parent.requestRelayout();
		}
		else {
			itemHolder.pending = true;
		}
		return true;
	}
}

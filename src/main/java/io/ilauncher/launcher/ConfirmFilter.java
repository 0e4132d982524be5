/*
 * Visitor that matches only the item held by its ConfirmClickListener, compared by identity. For
 * that item it deletes the shortcut from the repository and marks it loaded.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.model.AnimatingIcon;
import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.paging.PageView;

class ConfirmFilter implements ItemVisitor {
	final ConfirmClickListener owner;

	ConfirmFilter(ConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public boolean accept(LauncherItem item,
			ItemHolder itemHolder) {
		PageView page = owner.activity.getActivePage();
		if(item != owner.item) {
		    return false;
		}
		owner.activity.itemRepository.deleteShortcut(owner.item.itemId);
		item.loaded = true;

		PageView parent = itemHolder.getPagingPage();
		// The item is animated only while the activity is running and the item sits on the active
		// page or the dock bar; otherwise its holder is flagged pending.
		if (!owner.activity.stopped && parent != null
				&& (parent == page || parent == owner.activity.dockBar)) {
			item.setAnimation(new AnimatingIcon());
			parent.requestRelayout();
		}
		else {
			itemHolder.pending = true;
		}
		return true;
	}
}

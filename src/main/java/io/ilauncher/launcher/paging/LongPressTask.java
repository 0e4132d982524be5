/*
 * Hands the selected item to the listener as a drop. PageView posts it after the long-press
 * timeout, or runs it at once on cancel or move while editing. If the listener accepts, the
 * selection is cleared and the slot emptied.
 */
package io.ilauncher.launcher.paging;

import io.ilauncher.launcher.model.LauncherItem;

class LongPressTask implements Runnable {
	final PageView owner;

	LongPressTask(PageView pageView) {
		this.owner = pageView;
	}

	@Override
	public void run() {
		if (owner.listener == null)
			return;
		final int position = owner.getSelectedIndex();
		if (position < 0 || position >= owner.size())
			return;
		final LauncherItem item = owner.getItemAt(position);
		if (item == null)
			return;
		owner.getGrid().getItemPosition(position, owner.icons.size(), owner.touchPoint);
		if (owner.listener.onIconDropped(owner, item, owner.touchPoint.x, owner.touchPoint.y, owner.touchX, owner.touchY, null)) {
			owner.clearSelection();
			owner.setItemAt(position, null);
		}
	}

}

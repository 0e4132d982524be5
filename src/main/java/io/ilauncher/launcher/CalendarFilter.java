/*
 * Item visitor that gives each calendar item a freshly drawn calendar icon from the workspace
 * helper, unless the repository still holds a pending icon for that component.
 */
package io.ilauncher.launcher;

import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.model.LauncherItem;

class CalendarFilter implements ItemVisitor {
	final LauncherActivity activity;

	CalendarFilter(LauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(LauncherItem item, ItemHolder itemHolder) {
		if (item.type != ItemType.CALENDAR
				|| activity.itemRepository.hasPendingIcon(item.getComponentPackage(),
						item.getComponentClass())) {
			return false;
		}
		item.setIcon(activity.launcherModel.getWorkspaceHelper()
				.createCalendarIcon(activity.launcherModel.getThemeHelper()));
		// The holder is flagged complete and the visitor is told the item matched.
		itemHolder.complete = true;
		return true;
	}
}

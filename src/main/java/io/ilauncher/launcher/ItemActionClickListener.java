/*
 * Dialog list handler that maps the chosen row's Integer tag to an action on the target item:
 * change icon, rename, pick app type, reset icon or move to a page.
 */
package io.ilauncher.launcher;

import android.content.DialogInterface;

import io.ilauncher.launcher.model.LauncherItem;
import io.ilauncher.launcher.util.TaggedText;

class ItemActionClickListener implements DialogInterface.OnClickListener {
	final LauncherActivity activity;
	final TaggedText[] items;
	final LauncherItem target;

	ItemActionClickListener(LauncherActivity activity, TaggedText[] items,
			LauncherItem target) {
		this.activity = activity;
		this.items = items;
		this.target = target;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// The tag, not the row position, picks the action, so rows can be reordered or left out.
		// The tag must be an Integer, and values outside 0 to 4 do nothing.
		switch ((Integer) items[which].getTag()) {
		case 0:
			activity.openIconChanger(target);
			break;

		case 1:
			activity.showRenameDialog(target);
			break;

		case 2:
			activity.showAppTypePicker(target);
			break;

		case 3:
			activity.resetItemIcon(target);
			break;

		case 4:
			activity.moveItemToPage(target);
			break;
		}
	}
}

/*
 * Dialog list handler that reads the ItemType stored as the chosen adapter row's tag and applies
 * it to the target item through the launcher model.
 */
package io.ilauncher.launcher;

import android.content.DialogInterface;

import io.ilauncher.launcher.filter.ItemType;
import io.ilauncher.launcher.listitem.ItemAdapter;
import io.ilauncher.launcher.model.LauncherItem;

class ItemTypeClickListener implements DialogInterface.OnClickListener {
	final ItemAdapter adapter;
	final LauncherActivity activity;
	final LauncherItem target;

	ItemTypeClickListener(LauncherActivity activity,
			ItemAdapter adapter, LauncherItem target) {
		this.activity = activity;
		this.adapter = adapter;
		this.target = target;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		ItemType type = (ItemType) adapter.getItem(which).getTag();
		// Choosing the type the item already has makes no model call.
		if (target.type != type) {
			activity.launcherModel.setItemType(target, type);
		}
	}
}

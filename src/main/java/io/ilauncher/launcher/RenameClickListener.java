/*
 * Dialog button handler that applies a rename. It hides the keyboard and trims the input, writes
 * the title to the repository, then sets the in-memory label and tells the launcher model to
 * update the item.
 */
package io.ilauncher.launcher;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import io.ilauncher.launcher.model.IntentItem;
import io.ilauncher.launcher.model.LauncherItem;

class RenameClickListener implements DialogInterface.OnClickListener {
	final EditText input;
	final LauncherActivity activity;
	final LauncherItem target;

	RenameClickListener(LauncherActivity activity,
			EditText input, LauncherItem target) {
		this.activity = activity;
		this.input = input;
		this.target = target;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService("input_method");
		manager.hideSoftInputFromWindow(input.getWindowToken(), 0);

		String label = input.getText().toString().trim();
		// Input made only of whitespace counts as empty and becomes null.
		if (label.length() == 0)
			label = null;
		if (target instanceof IntentItem) {
			// A shortcut's title can't be cleared: an empty entry returns with no repository write
			// and no model update.
			if (label == null)
				return;
			IntentItem intentItem = (IntentItem) target;
			activity.itemRepository.updateShortcutTitle(intentItem.itemId, label);
		}
		else {
			// For apps a null label is passed to updateAppTitle unchanged.
			activity.itemRepository.updateAppTitle(
					target.getComponentPackage(), target.getComponentClass(), label,
					-1);
		}

		// The in-memory label changes only after the repository write. A cleared label shows the
		// app's own again, as the next start loads it.
		if (label == null) {
			PackageManager packageManager = activity.getPackageManager();
			try {
				label = packageManager.getActivityInfo(target.getComponent(), 0).loadLabel(packageManager).toString();
			} catch (PackageManager.NameNotFoundException e) {
				// If the activity info can't be found, the item keeps its current label.
				label = target.getLabel();
			}
		}
		target.setLabel(label);
		activity.launcherModel.updateItem(target);
	}
}

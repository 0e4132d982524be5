package io.ilauncher.launcher;

import android.app.ProgressDialog;

/**
 * Dismisses the captured progress dialog each time call() is invoked; holds no other state.
 */
final class DismissDialogAction implements rx.functions.Action0 {
	private final ProgressDialog dialog;

	private DismissDialogAction(ProgressDialog dialog) {
		this.dialog = dialog;
	}

	public static rx.functions.Action0 create(ProgressDialog dialog) {
		return new DismissDialogAction(dialog);
	}

	@Override
	public void call() {
		dialog.dismiss();
	}
}

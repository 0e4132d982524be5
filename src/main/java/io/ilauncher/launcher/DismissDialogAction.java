package io.ilauncher.launcher;

import android.app.ProgressDialog;

/**
 * Dismisses the captured progress dialog each time a() is invoked; holds no other state.
 */
final class DismissDialogAction implements rx.functions.Action0 {
	private final ProgressDialog dialog;

	private DismissDialogAction(ProgressDialog _dialog) {
		super();
		dialog = _dialog;
	}

	public static rx.functions.Action0 create(ProgressDialog _dialog) {
		return new DismissDialogAction(_dialog);
	}

	@Override
	public void call() {
		dialog.dismiss();
	}
}

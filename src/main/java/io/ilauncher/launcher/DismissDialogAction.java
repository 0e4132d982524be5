package io.ilauncher.launcher;

import android.app.ProgressDialog;

/**
 * Dismisses the captured progress dialog each time a() is invoked; holds no other state.
 */
final class DismissDialogAction implements rx.b.a_2 {
	private final ProgressDialog dialog;

	private DismissDialogAction(ProgressDialog _dialog) {
		super();
		dialog = _dialog;
	}

	public static rx.b.a_2 create(ProgressDialog _dialog) {
		return new DismissDialogAction(_dialog);
	}

	@Override
	public void a() {
		dialog.dismiss();
	}
}

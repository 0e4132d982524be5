/*
 * Dialog button handler that hides the soft keyboard for the given text field's window, whatever
 * button was pressed.
 */
package io.ilauncher.launcher;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class HideKeyboardClickListener implements DialogInterface.OnClickListener {
	final EditText input;
	final LauncherActivity activity;

	HideKeyboardClickListener(LauncherActivity activity,
			EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// The string is the input method service name, the same value as
		// Context.INPUT_METHOD_SERVICE. Flags 0 ask for no special hide behaviour.
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService("input_method");
		manager.hideSoftInputFromWindow(input.getWindowToken(), 0);

	}
}

/*
 * Runnable that asks the input method service to show the soft keyboard for the given text field,
 * with no flags.
 */
package io.ilauncher.launcher;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
	final EditText input;
	final LauncherActivity activity;

	ShowKeyboardRunnable(LauncherActivity activity,
			EditText input) {
		this.activity = activity;
		this.input = input;
	}

	@Override
	public void run() {
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService("input_method");
        manager.showSoftInput(input, 0);
	}
}

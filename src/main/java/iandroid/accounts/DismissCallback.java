package iandroid.accounts;

import android.content.DialogInterface;

import rx.o;

/**
 * Calls k_ on the observer on every dismissal, whether through OK or any other way.
 */
final class DismissCallback implements DialogInterface.OnDismissListener {
	private final o observer;

	private DismissCallback(o observer) {
		this.observer = observer;
	}

	public static DialogInterface.OnDismissListener create(o observer) {
		return new DismissCallback(observer);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AccountPicker.completeOnDismiss(observer, dialog);
	}
}

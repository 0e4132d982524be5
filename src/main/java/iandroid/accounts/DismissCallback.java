package iandroid.accounts;

import rx.Subscriber;
import android.content.DialogInterface;


/**
 * Calls onCompleted on the observer on every dismissal, whether through OK or any other way.
 */
final class DismissCallback implements DialogInterface.OnDismissListener {
	private final Subscriber observer;

	private DismissCallback(Subscriber observer) {
		this.observer = observer;
	}

	public static DialogInterface.OnDismissListener create(Subscriber observer) {
		return new DismissCallback(observer);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AccountPicker.completeOnDismiss(observer, dialog);
	}
}

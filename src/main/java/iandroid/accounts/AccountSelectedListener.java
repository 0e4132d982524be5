package iandroid.accounts;

import android.accounts.Account;
import android.content.DialogInterface;

import rx.o;

/**
 * Emits the holder's current choice. Here which is the OK button, not a list index.
 */
final class AccountSelectedListener implements DialogInterface.OnClickListener {
	final o subscriber;
	final Account[] accounts;

	AccountSelectedListener(o subscriber, Account[] accounts) {
		this.subscriber = subscriber;
		this.accounts = accounts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		subscriber.a_(accounts[0]);
	}
}

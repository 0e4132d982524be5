/*
 * Emits the current choice, read from slot 0 of the shared array, when OK is pressed; completion
 * is left to the dismiss listener.
 */
package iandroid.accounts;

import rx.Subscriber;
import android.accounts.Account;
import android.content.DialogInterface;


final class AccountSelectedListener implements DialogInterface.OnClickListener {
	final Subscriber subscriber;
	final Account[] accounts;

	AccountSelectedListener(Subscriber subscriber, Account[] accounts) {
		this.subscriber = subscriber;
		this.accounts = accounts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		subscriber.onNext(accounts[0]);
	}
}

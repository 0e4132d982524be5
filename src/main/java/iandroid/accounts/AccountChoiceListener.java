/*
 * Stores the account tapped in the single-choice list into slot 0 of a one-element array that the
 * OK-button listener also reads.
 */
package iandroid.accounts;

import android.accounts.Account;
import android.content.DialogInterface;

final class AccountChoiceListener implements DialogInterface.OnClickListener {
	final Account[] selected;
	final Account[] accounts;

	AccountChoiceListener(Account[] selected, Account[] accounts) {
		this.selected = selected;
		this.accounts = accounts;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		selected[0] = accounts[which];
	}
}

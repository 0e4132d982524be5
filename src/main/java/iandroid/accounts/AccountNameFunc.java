/*
 * Singleton function that maps an Account to its name, used to turn the account array into the
 * dialog's list labels.
 */
package iandroid.accounts;

import android.accounts.Account;

import org.zalteno.function.Function;

final class AccountNameFunc implements Function {
	private static final AccountNameFunc instance = new AccountNameFunc();

	public static Function getInstance() {
		return instance;
	}

	private AccountNameFunc() {
	}

	@Override
	public Object apply(Object value) {
		return AccountPicker.accountName((Account)value);
	}
}

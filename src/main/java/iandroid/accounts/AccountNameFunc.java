package iandroid.accounts;

import android.accounts.Account;

import org.b.a.c;

/**
 * Holds no state, so one shared instance maps each Account to its name.
 */
final class AccountNameFunc implements c {
	private static final AccountNameFunc instance = new AccountNameFunc();

	public static c getInstance() {
		return instance;
	}

	private AccountNameFunc() {
	}

	@Override
	public Object a(Object value) {
		return AccountPicker.accountName((Account)value);
	}
}

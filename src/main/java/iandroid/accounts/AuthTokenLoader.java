package iandroid.accounts;

import android.accounts.Account;
import android.app.Activity;

import rx.h;
import rx.o;

/**
 * Delays the token request until a(...) supplies the subscriber. The argument must be an o.
 */
final class AuthTokenLoader implements h {
	private final Activity activity;
	private final Account account;

	private AuthTokenLoader(Activity activity, Account account) {
		this.activity = activity;
		this.account = account;
	}

	public static h create(Activity activity, Account account) {
		return new AuthTokenLoader(activity, account);
	}

	@Override
	public void a(Object o) {
		AccountPicker.fetchAuthToken(activity, account, (o)o);
	}
}

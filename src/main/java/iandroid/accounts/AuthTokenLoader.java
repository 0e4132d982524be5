/*
 * Deferred subscribe action for the auth-token Observable. It holds the activity and account and,
 * for each subscriber, starts a token request whose result and errors reach that subscriber.
 */
package iandroid.accounts;

import rx.Observable;
import rx.Subscriber;
import android.accounts.Account;
import android.app.Activity;


final class AuthTokenLoader implements Observable.OnSubscribe {
	private final Activity activity;
	private final Account account;

	private AuthTokenLoader(Activity activity, Account account) {
		this.activity = activity;
		this.account = account;
	}

	public static Observable.OnSubscribe create(Activity activity, Account account) {
		return new AuthTokenLoader(activity, account);
	}

	@Override
	public void call(Object o) {
		AccountPicker.fetchAuthToken(activity, account, (Subscriber)o);
	}
}

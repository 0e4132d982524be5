/*
 * Deferred subscribe action for the account picker. It keeps the context, the single-account flag
 * and the title resource, and each time a subscriber arrives it runs the account query and dialog
 * for that subscriber.
 */
package iandroid.accounts;

import rx.Observable;
import rx.Subscriber;
import android.content.Context;


final class AccountsLoader implements Observable.OnSubscribe {
	private final Context context;
	private final boolean singleAccount;
	private final int titleResId;

	private AccountsLoader(Context context, boolean singleAccount, int titleResId) {
		this.context = context;
		this.singleAccount = singleAccount;
		this.titleResId = titleResId;
	}

	public static Observable.OnSubscribe create(Context context, boolean singleAccount, int titleResId) {
		return new AccountsLoader(context, singleAccount, titleResId);
	}

	@Override
	public void call(Object o) {
		AccountPicker.queryAccounts(context, singleAccount, titleResId, (Subscriber)o);
	}
}

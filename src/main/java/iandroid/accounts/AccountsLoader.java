package iandroid.accounts;

import android.content.Context;

import rx.h;
import rx.o;

/**
 * Delays the account query until a(...) supplies the subscriber. The argument must be an o.
 */
final class AccountsLoader implements h {
	private final Context context;
	private final boolean singleAccount;
	private final int titleResId;

	private AccountsLoader(Context context, boolean singleAccount, int titleResId) {
		this.context = context;
		this.singleAccount = singleAccount;
		this.titleResId = titleResId;
	}

	public static h create(Context context, boolean singleAccount, int titleResId) {
		return new AccountsLoader(context, singleAccount, titleResId);
	}

	@Override
	public void a(Object o) {
		AccountPicker.queryAccounts(context, singleAccount, titleResId, (o)o);
	}
}

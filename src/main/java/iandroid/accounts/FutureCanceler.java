package iandroid.accounts;

import android.accounts.AccountManagerFuture;

import rx.b.a_2;

/**
 * When a() runs, cancels the captured future without interrupting it.
 */
final class FutureCanceler implements a_2 {
	private final AccountManagerFuture future;

	private FutureCanceler(AccountManagerFuture future) {
		this.future = future;
	}

	public static a_2 create(AccountManagerFuture future) {
		return new FutureCanceler(future);
	}

	@Override
	public void a() {
		AccountPicker.cancelFuture(future);
	}
}

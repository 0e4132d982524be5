package iandroid.accounts;

import android.accounts.AccountManagerFuture;

import rx.functions.Action0;

/**
 * When call() runs, cancels the captured future without interrupting it.
 */
final class FutureCanceler implements Action0 {
	private final AccountManagerFuture future;

	private FutureCanceler(AccountManagerFuture future) {
		this.future = future;
	}

	public static Action0 create(AccountManagerFuture future) {
		return new FutureCanceler(future);
	}

	@Override
	public void call() {
		AccountPicker.cancelFuture(future);
	}
}

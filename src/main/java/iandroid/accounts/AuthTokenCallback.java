package iandroid.accounts;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import rx.o;

/**
 * Emits the token only if the request wasn't cancelled and a token exists. k_ follows either way,
 * and exceptions go to a(e).
 */
final class AuthTokenCallback implements AccountManagerCallback<Bundle> {
	final o subscriber;

	AuthTokenCallback(o subscriber) {
		this.subscriber = subscriber;
	}

	@Override
	public void run(AccountManagerFuture<Bundle> future) {
		try {
			if(!future.isCancelled()) {
				// getResult throws when the request fails, which sends control to the catch.
				Bundle result = future.getResult();
				String authToken = result.getString(AccountManager.KEY_AUTHTOKEN);
				if(authToken != null) {
					subscriber.a_(authToken);
				}
			}
			subscriber.k_();
		} catch(Exception e) {
			subscriber.a(e);
		}
	}
}

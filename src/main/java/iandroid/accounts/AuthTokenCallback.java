package iandroid.accounts;

import rx.Subscriber;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;


/**
 * Emits the token only if the request wasn't cancelled and a token exists. onCompleted follows
 * either way, and exceptions go to onError.
 */
final class AuthTokenCallback implements AccountManagerCallback<Bundle> {
	final Subscriber subscriber;

	AuthTokenCallback(Subscriber subscriber) {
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
					subscriber.onNext(authToken);
				}
			}
			subscriber.onCompleted();
		} catch(Exception e) {
			subscriber.onError(e);
		}
	}
}

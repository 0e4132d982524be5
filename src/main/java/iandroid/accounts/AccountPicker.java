/*
 * Wraps Google-account selection and OAuth2 token retrieval in RxJava Observables. pickAccount
 * defers to AccountsLoader, whose subscribe step calls queryAccounts. That method errors, emits
 * the only account, or shows a single-choice dialog whose listeners share a one-element array
 * holding the current pick. getAuthToken2 likewise defers to AuthTokenLoader, whose subscribe step
 * calls fetchAuthToken. The AccountManager callback then delivers the token, and unsubscribing
 * cancels the pending request. No work starts until a subscriber arrives, and it runs again for
 * each new subscriber.
 */
package iandroid.accounts;

import rx.Observable;
import rx.Subscriber;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import iandroid.FragmentException;
import iandroid.dialog.DialogFactory;
import iandroid.os.MainHandler;


public class AccountPicker {
	public static Observable<Account> pickAccount(Context context, int titleStringRes, boolean singleAccount) {
		return Observable.create(AccountsLoader.create(context, singleAccount, titleStringRes));
	}

	static void queryAccounts(Context context, boolean singleAccount, int titleStringRes,
			Subscriber subscriber) {
		Account[] accounts = ((AccountManager)context.getSystemService(Context.ACCOUNT_SERVICE))
				.getAccountsByType("com.google");
		// With no account, the subscriber gets a FragmentException through onError and no dialog
		// opens.
		if(accounts.length == 0) {
			subscriber.onError(new FragmentException("Found no Google account."));
		} else if(singleAccount && accounts.length == 1) {
			subscriber.onNext(accounts[0]);
			subscriber.onCompleted();
		} else {
			CharSequence[] names = (CharSequence[]) org.zalteno.Stream.ofArray(accounts).map(AccountNameFunc.getInstance())
					.toArray(CharSequence.class);
			// Holds the current choice; updated by the single-choice list.
			Account[] selectedAccount = new Account[] { accounts[0] };
			AlertDialog dialog = DialogFactory.createAlertBuilder(context, DialogFactory.alertTheme).setTitle(titleStringRes)
					.setSingleChoiceItems(names, 0, new AccountChoiceListener(selectedAccount, accounts))
					.setPositiveButton(android.R.string.ok, new AccountSelectedListener(subscriber, selectedAccount))
					.create();
			// Every dismissal, including the one after OK, calls onCompleted, so the OK listener
			// only emits.
			dialog.setOnDismissListener(DismissCallback.create(subscriber));
			dialog.show();
		}
	}

	static String accountName(Account account) {
		return account.name;
	}

	static void completeOnDismiss(Subscriber subscriber, DialogInterface dialog) {
		subscriber.onCompleted();
	}

	public static Observable<String> getAuthToken2(Activity activity, Account account) {
		// A null account gives Observable.empty(), and no token request is made.
		return account == null ? Observable.<String>empty()
				: Observable.create(AuthTokenLoader.create(activity, account));
	}

	static void fetchAuthToken(Activity activity, Account account, Subscriber subscriber) {
		// Registers a subscription whose unsubscribe cancels the AccountManager future, so
		// dropping the subscriber abandons the token request. The callback is delivered through
		// the main handler.
		subscriber.add(rx.subscriptions.BooleanSubscription.create(FutureCanceler.create(((AccountManager)activity.getSystemService(Context.ACCOUNT_SERVICE))
				.getAuthToken(account, "oauth2:https://www.googleapis.com/auth/userinfo.email", null, activity,
						new AuthTokenCallback(subscriber), MainHandler.getHandler()))));
	}

	static void cancelFuture(AccountManagerFuture future) {
		future.cancel(false);
	}
}

package iandroid.accounts;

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

import rx.a_2;
import rx.o;

public class AccountPicker {
	/**
	 * The outcome depends on the Google accounts found: none, exactly one with singleAccount set,
	 * or otherwise a choice dialog.
	 */
	public static a_2<Account> pickAccount(Context context, int titleStringRes, boolean singleAccount) {
		return a_2.a(AccountsLoader.create(context, singleAccount, titleStringRes));
	}

	static void queryAccounts(Context context, boolean singleAccount, int titleStringRes,
			o subscriber) {
		Account[] accounts = ((AccountManager)context.getSystemService(Context.ACCOUNT_SERVICE))
				.getAccountsByType("com.google");
		// With no account, the subscriber gets a FragmentException through a(...) and no dialog
		// opens.
		if(accounts.length == 0) {
			subscriber.a(new FragmentException("Found no Google account."));
		} else if(singleAccount && accounts.length == 1) {
			subscriber.a_(accounts[0]);
			subscriber.k_();
		} else {
			CharSequence[] names = (CharSequence[]) org.b.i.a(accounts).a(AccountNameFunc.getInstance())
					.a(CharSequence.class);
			// Holds the current choice; updated by the single-choice list.
			Account[] selectedAccount = new Account[] { accounts[0] };
			// The list starts checked at index 0, which matches selectedAccount's starting value.
			AlertDialog dialog = DialogFactory.createAlertBuilder(context, DialogFactory.alertTheme).setTitle(titleStringRes)
					.setSingleChoiceItems(names, 0, new AccountChoiceListener(selectedAccount, accounts))
					.setPositiveButton(android.R.string.ok, new AccountSelectedListener(subscriber, selectedAccount))
					.create();
			// Every dismissal, including the one after OK, calls k_, so the OK listener only
			// emits.
			dialog.setOnDismissListener(DismissCallback.create(subscriber));
			dialog.show();
		}
	}

	static String accountName(Account account) {
		return account.name;
	}

	static void completeOnDismiss(o subscriber, DialogInterface dialog) {
		subscriber.k_();
	}

	public static a_2<String> getAuthToken2(Activity activity, Account account) {
		// A null account gives a_2.a() with no argument, and no token request is made.
		return account == null ? a_2.a()
				: a_2.a(AuthTokenLoader.create(activity, account));
	}

	static void fetchAuthToken(Activity activity, Account account, o subscriber) {
		// The request future is wrapped in FutureCanceler and handed to the subscriber, so it can
		// be cancelled. Callbacks run on the main handler.
		subscriber.a(rx.g.a_2.a(FutureCanceler.create(((AccountManager)activity.getSystemService(Context.ACCOUNT_SERVICE))
				.getAuthToken(account, "oauth2:https://www.googleapis.com/auth/userinfo.email", null, activity,
						new AuthTokenCallback(subscriber), MainHandler.getHandler()))));
	}

	static void cancelFuture(AccountManagerFuture future) {
		// false means a request that is already running is not interrupted.
		future.cancel(false);
	}
}

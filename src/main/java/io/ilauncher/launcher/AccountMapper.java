package io.ilauncher.launcher;

import android.accounts.Account;

import rx.b.g;

/**
 * Maps each Account using the names array fixed at creation.
 */
final class AccountMapper implements g
{
    private final LauncherActivity activity;

    private final String[] names;

    private AccountMapper(LauncherActivity activity, String[] names)
    {
        this.activity = activity;
        this.names = names;
    }

    public static g create(LauncherActivity activity, String[] names)
    {
        return new AccountMapper(activity, names);
    }

    @Override
    public Object a(Object account)
    {
        // Inputs that are not an Account throw ClassCastException.
        return LauncherActivity.access$4400(activity, names, (Account) account);
    }
}

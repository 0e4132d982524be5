/*
 * Adapts a LauncherActivity call to RxJava's Func1: each emitted value is cast to Account and
 * passed, with the captured activity and names array, to LauncherActivity.access$4400, whose
 * result it returns.
 */
package io.ilauncher.launcher;

import android.accounts.Account;

import rx.functions.Func1;

final class AccountMapper implements Func1
{
    private final LauncherActivity activity;

    private final String[] names;

    private AccountMapper(LauncherActivity activity, String[] names)
    {
        this.activity = activity;
        this.names = names;
    }

    public static Func1 create(LauncherActivity activity, String[] names)
    {
        return new AccountMapper(activity, names);
    }

    @Override
    public Object call(Object account)
    {
        return LauncherActivity.access$4400(activity, names, (Account) account);
    }
}

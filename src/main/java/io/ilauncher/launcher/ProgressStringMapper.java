/*
 * An RxJava Func1 that casts each emitted value to String. It returns the result of
 * LauncherActivity.access$4500, called with the captured activity, the names array, the
 * ProgressDialog and that string. Instances are built only through create.
 */
package io.ilauncher.launcher;

import android.app.ProgressDialog;

import rx.functions.Func1;

final class ProgressStringMapper implements Func1
{
    private final LauncherActivity activity;

    private final ProgressDialog dialog;

    private final String[] names;

    private ProgressStringMapper(LauncherActivity activity, String[] names, ProgressDialog dialog)
    {
        this.activity = activity;
        this.names = names;
        this.dialog = dialog;
    }

    public static Func1 create(LauncherActivity activity, String[] names, ProgressDialog dialog)
    {
        return new ProgressStringMapper(activity, names, dialog);
    }

    @Override
    public Object call(Object addTo)
    {
        return LauncherActivity.access$4500(activity, names, dialog, (String) addTo);
    }

}

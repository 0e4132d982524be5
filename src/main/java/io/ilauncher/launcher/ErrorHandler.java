/*
 * An RxJava Action1 that casts each received value to Throwable and passes it, with the captured
 * activity, to LauncherActivity.access$4900. A value that is not a Throwable fails with
 * ClassCastException.
 */
package io.ilauncher.launcher;

final class ErrorHandler implements rx.functions.Action1
{
    private final LauncherActivity activity;

    private ErrorHandler(LauncherActivity activity)
    {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LauncherActivity activity)
    {
        return new ErrorHandler(activity);
    }

    @Override
    public void call(Object throwable)
    {
        LauncherActivity.access$4900(activity, (Throwable) throwable);
    }

}

/*
 * An RxJava Action1 that casts each received value to Boolean and passes it, with the activity it
 * was created for, to LauncherActivity.access$4800.
 */
package io.ilauncher.launcher;

final class BooleanHandler implements rx.functions.Action1
{
    private final LauncherActivity activity;

    private BooleanHandler(LauncherActivity activity)
    {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(LauncherActivity activity)
    {
        return new BooleanHandler(activity);
    }

    @Override
    public void call(Object result)
    {
        LauncherActivity.access$4800(activity, (Boolean) result);
    }

}

/*
 * Stateless RxJava Action1 shared as a single instance. Each call casts the value to Throwable and
 * passes it to LauncherActivity.logError.
 */
package io.ilauncher.launcher;

final class ThrowableLogger implements rx.functions.Action1
{
    private static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger()
    {
    }

    public static rx.functions.Action1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable)
    {
        LauncherActivity.logError((Throwable) throwable);
    }

}

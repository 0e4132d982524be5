package io.ilauncher.launcher;

final class ThrowableLogger implements rx.b.b_2
{
    /**
     * One shared instance; it keeps no state.
     */
    private static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger()
    {
    }

    public static rx.b.b_2 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void a(Object throwable)
    {
        // Static call; no activity is needed.
        LauncherActivity.access$5100((Throwable) throwable);
    }

}

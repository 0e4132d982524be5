package io.ilauncher.launcher;

/**
 * Forwards each throwable to the activity it was created for.
 */
final class ErrorHandler implements rx.b.b_2
{
    private final LauncherActivity activity;

    private ErrorHandler(LauncherActivity activity)
    {
        this.activity = activity;
    }

    public static rx.b.b_2 create(LauncherActivity activity)
    {
        return new ErrorHandler(activity);
    }

    @Override
    public void a(Object throwable)
    {
        // Non-Throwable values throw ClassCastException.
        LauncherActivity.access$4900(activity, (Throwable) throwable);
    }

}

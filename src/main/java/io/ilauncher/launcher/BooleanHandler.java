package io.ilauncher.launcher;

/**
 * Forwards a Boolean result to the activity.
 */
final class BooleanHandler implements rx.b.b_2
{
    private final LauncherActivity activity;

    private BooleanHandler(LauncherActivity activity)
    {
        this.activity = activity;
    }

    public static rx.b.b_2 create(LauncherActivity activity)
    {
        return new BooleanHandler(activity);
    }

    @Override
    public void a(Object result)
    {
        // Values that are not Boolean throw ClassCastException.
        LauncherActivity.access$4800(activity, (Boolean) result);
    }

}

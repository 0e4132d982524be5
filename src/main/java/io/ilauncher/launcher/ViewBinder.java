/*
 * An RxJava Action1 holding a fixed position. Each call casts the received value to View and
 * passes it, with the captured activity and position, to LauncherActivity.bindPosition.
 */
package io.ilauncher.launcher;

import android.view.View;

final class ViewBinder implements rx.functions.Action1
{
    private final LauncherActivity activity;

    private final int position;

    private ViewBinder(LauncherActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    public static rx.functions.Action1 create(LauncherActivity activity, int position)
    {
        return new ViewBinder(activity, position);
    }

    @Override
    public void call(Object view)
    {
        LauncherActivity.bindPosition(activity, position, (View) view);
    }

}

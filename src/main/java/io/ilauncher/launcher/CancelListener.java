/*
 * Dialog cancel listener that passes the cancelled dialog, along with the activity and Holder
 * captured at creation, to LauncherActivity.access$4700. Instances are built only through create,
 * because the constructor is private.
 */
package io.ilauncher.launcher;

import android.content.DialogInterface;

import iandroid.holder.Holder;

final class CancelListener implements DialogInterface.OnCancelListener
{
    private final LauncherActivity activity;

    private final Holder callback;

    private CancelListener(LauncherActivity activity, Holder callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    public static DialogInterface.OnCancelListener create(LauncherActivity activity, Holder callback)
    {
        return new CancelListener(activity, callback);
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        LauncherActivity.access$4700(activity, callback, dialog);
    }

}

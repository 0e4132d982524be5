/*
 * An RxJava Action0 that dismisses the ProgressDialog it captured each time it is invoked.
 * Instances are built only through the static create factory.
 */
package io.ilauncher.launcher;

import android.app.ProgressDialog;

final class DialogDismisser implements rx.functions.Action0
{
    private final ProgressDialog dialog;

    private DialogDismisser(ProgressDialog dialog)
    {
        this.dialog = dialog;
    }

    public static rx.functions.Action0 create(ProgressDialog dialog)
    {
        return new DialogDismisser(dialog);
    }

    @Override
    public void call()
    {
        dialog.dismiss();
    }

}
